/*
 * Handles the submit button. It refuses to send while itemCount is 0, checks connectivity, then
 * shows a non-cancelable progress dialog and queues a PaykarRequest POST built from the activity.
 * The same dialog goes to both PaymentResponseListener and KarshenasyErrorListener, so whichever
 * callback Volley calls holds it.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.util.AppState;
import app.network.RequestQueueHolder;
import ir.torlario.bazarkhodro.Activity_karshenasy;

public class SubmitAdClickListener implements View.OnClickListener {

    public final Activity_karshenasy activity;

    public SubmitAdClickListener(Activity_karshenasy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.itemCount == 0) {
            activity.utils.showToast(activity.context, "ابتدا یکی از آیتمهای بالا را برای آگهی خود انتخاب کنید.", AppState.activeStatePending);
        } else {
            if (activity.utils.isNetworkAvailable(activity.context)) {
                ProgressDialog progressDialog = new ProgressDialog(activity.context);
                // Not cancelable, so the back key cannot close the dialog while the request is in
                // flight.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("کمی صبر کنید...");
                progressDialog.show();
                Request stringRequest = new PaykarRequest(activity, 1, "https://server.example/app/api/getdata.php", new PaymentResponseListener(activity, progressDialog), new KarshenasyErrorListener(activity, progressDialog));
                // Timeout is 10000 ms with one retry; Volley grows the timeout by timeout times
                // multiplier, so the retry waits 20000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(activity.context).add(stringRequest);
            } else {
                activity.utils.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            }
        }
    }
}
