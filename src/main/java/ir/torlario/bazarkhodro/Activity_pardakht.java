/*
 * On create it shows the three plan prices, wires the plan rows and the pay and cancel buttons to
 * listener objects that are given this activity, and starts BillingHelper setup with
 * PardakhtCallback. startPurchase posts the order with PardakhtPayRequest. PaymentResponseListener
 * handles the reply and KarshenasyErrorListener handles a failure, and both are given the progress
 * dialog. BillingHelper lives from onCreate to onDestroy.
 */
package ir.torlario.bazarkhodro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingHelper;
import app.listeners.FinishClickListener;
import app.listeners.KarshenasyErrorListener;
import app.listeners.PardakhtCallback;
import app.listeners.PardakhtPayRequest;
import app.listeners.PardakhtPlanFourListener;
import app.listeners.PardakhtPlanThreeListener;
import app.listeners.PaymentClick;
import app.listeners.PaymentResponseListener;
import app.listeners.PriceSelectClickListener;
import app.util.AppState;
import app.util.AppUtils;
import app.network.RequestQueueHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Plan screen for one of the user's adverts (extra "aid"): three plans priced from settings 6, 7
 * and 8, paid for at the payment page.
 */
public class Activity_pardakht extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = this;
    /** The chosen plan: 2, 3 or 4. */
    public int typeOrder = 0;
    /** The chosen plan's price; 0 while no plan is chosen. */
    public int retryCount = 0;
    /**
     * The advert id from the "aid" extra, or 0 when the extra is missing.
     */
    public int aid = 0;
    public BillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pardakht);
        aid = getIntent().getIntExtra("aid", 0);
        ((FontTextView) findViewById(R.id.txt_price_item1)).setText(AppUtils.formatPrice("" + utils.getCityName(6)) + " تومان ");
        ((FontTextView) findViewById(R.id.txt_price_item2)).setText(AppUtils.formatPrice("" + utils.getCityName(7)) + " تومان ");
        ((FontTextView) findViewById(R.id.txt_price_item3)).setText(AppUtils.formatPrice("" + utils.getCityName(8)) + " تومان ");
        // The plan rows map in order to PriceSelectClickListener, PardakhtPlanThreeListener and
        // PardakhtPlanFourListener. The pay button runs PaymentClick, and cancel goes through
        // FinishClickListener.
        findViewById(R.id.item1).setOnClickListener(new PriceSelectClickListener(this));
        findViewById(R.id.item2).setOnClickListener(new PardakhtPlanThreeListener(this));
        findViewById(R.id.item3).setOnClickListener(new PardakhtPlanFourListener(this));
        findViewById(R.id.txt_btnpardakht).setOnClickListener(new PaymentClick(this));
        findViewById(R.id.txt_cancel).setOnClickListener(new FinishClickListener(this));
        // Created with this activity's context and reporting its setup result to PardakhtCallback;
        // onDestroy disposes it.
        billingHelper = new BillingHelper(context);
        billingHelper.startSetup(new PardakhtCallback(this));
    }

    /**
     * Orders plan typeOrder for this advert at the server and opens the payment page, whose return
     * link opens the purchase result screen.
     */
    public void startPurchase(int typeOrder, int price) {
        Log.e("martis=> ", typeOrder + "☻" + price + "☻" + aid);
        // When offline, no request is made and only a toast is shown.
        if (utils.isNetworkAvailable(context)) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            // Non-cancelable, so the dialog stays up until one of the two listeners, which both
            // hold it, acts on the reply or the error.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();
            // Method 1 is Volley's POST. The request object is given this activity along with the
            // two listeners.
            Request request = new PardakhtPayRequest(this, 1, "https://server.example/app/api/getdata.php", new PaymentResponseListener(this, progressDialog), new KarshenasyErrorListener(this, progressDialog));
            // Volley retry policy: a 10 s timeout, then one retry whose timeout grows by the
            // multiplier 1.0 to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            utils.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including configuration changes; onCreate builds and sets up a
        // new helper each time.
        billingHelper.dispose();
        super.onDestroy();
    }
}
