/*
 * Runs the phone-number login: the user enters a name and mobile number and asks for a code, then
 * confirms it, while an SMS retriever tries to read the code automatically. The two static methods
 * are the network steps. Each reads the activity's context and netChecker fields and checks
 * connectivity first. Each then shows a non-cancelable progress dialog and hands it, with the
 * activity, to the response and error handlers from app.listeners. onCreate wires the click
 * listeners and prepares the SMS receiver, and onResume/onPause register and unregister that
 * receiver while the screen is visible.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import app.listeners.LoginActivityCallback;
import app.listeners.LoginClickListener;
import app.listeners.LoginErrorCallback;
import app.listeners.LoginErrorListener;
import app.listeners.LoginRequest;
import app.listeners.LoginResponseHandler;
import app.listeners.LoginSubmitClickListener;
import app.listeners.LoginToggleClickListener;
import app.listeners.RegisterUserRequest;
import app.listeners.SmsResponseListener;

import app.util.AppState;
import app.util.AppUtils;

import app.shared.core.sms.SmsReceiver;

import ir.torlario.bazarkhodro.Utils.FontTextView;

/*
    صفحه ورود
 */

public class Activity_login extends AppCompatActivity {

    //سازنده یوتیلز
    public AppUtils netChecker = new AppUtils();

    //اینپت اسمی
    public EditText edt_name;
    //اینپت تلفن
    public EditText edt_phone;
    //متن ارسال کد
    public FontTextView txt_sendcode;
    //CV ثبت نام
    public LinearLayout card_register;
    //CV ارسال کد
    public LinearLayout card_getcode;
    //اینپت کد
    public EditText edt_code;

    //کانتکس
    public Context context=this;
    //فیلتر SMS
    public IntentFilter intentFilter;
    //ریسور SMS
    public SmsReceiver mSmsBroadcastReceiver;



    /*
    توابع
     */


    public  static void sendVerificationCode(Activity_login mainActivity, final String mobile, final String code) {//ارسال کد
        // Being static, it can be called with only the activity in hand; context and netChecker
        // are read from that instance.
        Context context=mainActivity.context;
        AppUtils netChecker=mainActivity.netChecker;
        // بررسی وضعیت دسترسی به اینترنت
        if (netChecker.isNetworkAvailable(context)) {
            // setCancelable(false) keeps back presses and outside touches from closing it, so it
            // stays up until code holding it dismisses it; both handlers below get a reference to
            // it.
            final Dialog progress = new Dialog(mainActivity);
            progress.setCancelable(false);
            progress.setTitle("کمی صبر کنید...");
            progress.show();
            String title = AppState.title;
            // ارسال کد تایید از طریق پیام کوتاه
            String url = "https://raygansms.com/CheckSendCode.ashx";
            // LoginRequest takes the code before the mobile number, the reverse of
            // RegisterUserRequest in fetchData; keep each call in its own constructor's order. The
            // code is also given to SmsResponseListener.
            LoginRequest strReq= new LoginRequest(mainActivity, Request.Method.POST,
                    url,new SmsResponseListener(mainActivity,progress,code),new LoginErrorCallback(mainActivity,progress),code,mobile);
            int socketTimeout = 10000;
            // Volley's DefaultRetryPolicy with 10000 ms, one retry and multiplier 1: the first try
            // waits 10 s, and the retry's timeout grows by 10000 × 1 to 20 s, so an unreachable
            // server is reported after about 30 s.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
            strReq.setRetryPolicy(policy);
            // The request joins the single shared queue from RequestQueueHolder, keyed by the
            // context.
            RequestQueueHolder.getInstance(context).add(strReq);
        } else {
            // Without connectivity nothing is sent and no dialog is shown; only the toast appears.
            netChecker.showToast(context,"اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
        }
    }



    public static void fetchData(Activity_login mainActivity,String mobile,String code) {//ارسال نام و کد
        Context context=mainActivity.context;
        AppUtils netChecker=mainActivity.netChecker;
        if (netChecker.isNetworkAvailable(context)) {
            // Unlike sendVerificationCode this uses a ProgressDialog, built on the context field,
            // which is this same activity.
            final ProgressDialog progress=new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setMessage("کمی صبر کنید...");
            progress.show();
            String url = "https://market-api.example/service/api/getdata.php";
            RegisterUserRequest strReq = new RegisterUserRequest(mainActivity, Request.Method.POST,
                    url,new LoginResponseHandler(mainActivity,progress), new LoginErrorListener(mainActivity,progress),mobile,code);
            int socketTimeout = 10000;
            // Same policy as sendVerificationCode: 10 s for the first try, then one retry at 20 s.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
            strReq.setRetryPolicy(policy);
            RequestQueueHolder.getInstance(context).add(strReq);
        } else
            netChecker.showToast(context,"اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
    }



    /*
    رویداد ها
     */



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //region یافتن تمامی View ها و تعریف Listenerها
        //یافتن Viewها
        edt_name=findViewById(R.id.edt_name);
        edt_phone=findViewById(R.id.edt_phone);
        txt_sendcode=findViewById(R.id.txt_sendcode);
        FontTextView txt_signup=findViewById(R.id.txt_signup);
        card_register=findViewById(R.id.card_register);
        card_getcode=findViewById(R.id.card_getcode);
        edt_code=findViewById(R.id.edt_code);
        FontTextView txt_again=findViewById(R.id.txt_again);
        txt_sendcode.setOnClickListener(new LoginClickListener(this));
        // The screen opens on the registration card; the code-entry card starts GONE, so it takes
        // no space.
        card_register.setVisibility(View.VISIBLE);
        card_getcode.setVisibility(View.GONE);
        findViewById(R.id.txt_signup).setOnClickListener(new LoginSubmitClickListener(this));
        findViewById(R.id.txt_again).setOnClickListener(new LoginToggleClickListener(this));
        //endregion

        //region تایید خودکار
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // Starts Play services listening for a verification SMS meant for this app; a match
        // arrives as an SMS_RETRIEVED_ACTION broadcast, which is what the filter below selects.
        client.startSmsRetriever();
        //endregion

        //region معرفی فیلتر ریسور پیامک

        //ساخت
        intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        //تعریف
        mSmsBroadcastReceiver = new SmsReceiver();
        // The receiver reports through this callback, which holds the activity; it is set here,
        // before onResume first registers the receiver.
        mSmsBroadcastReceiver.callback=new LoginActivityCallback(this);
        //endregion

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired one to one with the unregister in onPause; unregistering a
        // receiver that is not registered throws IllegalArgumentException, so both calls must move
        // together. Only senders holding the retriever's send permission reach the receiver; it is
        // exported because the retriever's broadcast comes from Play services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mSmsBroadcastReceiver);
    }

    public void gotoprivacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Hands the privacy page to whatever app handles ACTION_VIEW for web links.
        intent.setData(Uri.parse("https://market-api.example/privacy.html"));
        startActivity(intent);
    }

    public void onback(View view) {
        // Click handler bound from the layout; acts like the system back button.
        onBackPressed();
    }
}
