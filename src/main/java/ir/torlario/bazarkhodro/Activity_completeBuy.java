/*
 * Opens a purchase completion screen. It logs any data URI it was started with and, when online,
 * posts a LastBuyUserRequest behind a progress dialog the user cannot dismiss.
 * PurchaseResponseListener and PurchaseErrorListener, built with this activity and that dialog,
 * handle the outcome. mypardakht opens Activity_mypardakht, and onback closes this screen.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.listeners.LastBuyUserRequest;
import app.listeners.PurchaseErrorListener;
import app.listeners.PurchaseResponseListener;
import app.util.AppState;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;



public class Activity_completeBuy extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_buy);

        // getData is null for an Intent without a URI, so this check keeps the log line from
        // calling toString on null.
        if(getIntent().getData() != null){
            Log.e("tracer=>back ", getIntent().getData().toString());
        }

        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            // Method 1 is Volley's POST; both listeners receive this activity and the dialog.
            Request stringRequest = new LastBuyUserRequest(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new PurchaseResponseListener(this, progress),
                    new PurchaseErrorListener(this, progress)
            );
            // One retry: the first try waits 10000 ms and the retry waits 10000 + 10000 × 1.0 =
            // 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }

    }

    public void mypardakht(View view)
    {
        Intent intent = new Intent(context, Activity_mypardakht.class);
        startActivity(intent);
        // Called right after startActivity so the fade applies to this switch instead of the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onback(View view)
    {
        onBackPressed();
    }

}
