/*
 * Checks the alert form and, if it passes, posts a save request through Volley. Both
 * selectedPosition and selectedIndex on the activity must be non-zero, and the first number must
 * be strictly below the second. The two price texts are then stripped of commas and sent with
 * selectedPosition as the brand id. A non-cancelable progress dialog stays up during the request
 * and is handed to both the response listener and the error listener. The click ends in one of
 * three ways: the request is queued, a no-network toast is shown, or an invalid-input toast is
 * shown.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_alert;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class AlertSubmitListener implements View.OnClickListener {

    public final Activity_alert activity;
    public final EditText firstInput;
    public final EditText secondInput;

    public AlertSubmitListener(Activity_alert activity, EditText firstInput, EditText secondInput) {
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(View view) {
        // non-short-circuit: both inputs are always read
        if ((this.activity.selectedPosition != 0) & (this.activity.selectedIndex != 0) & (LayoutUtil.readNumber(this.firstInput, this.activity.utils) < LayoutUtil.readNumber(this.secondInput, this.activity.utils))) {
            Activity_alert activity = this.activity;
            int brandId = activity.selectedPosition;
            // The values sent are the raw texts without commas, not the numbers that
            // LayoutUtil.readNumber produced for the comparison above.
            String fromPrice = activity.utils.stripCommas(this.firstInput.getText().toString());
            String toPrice = this.activity.utils.stripCommas(this.secondInput.getText().toString());
            if (activity.utils.isNetworkAvailable(activity.context)) {
                ProgressDialog progressDialog = new ProgressDialog(activity.context);
                // Because the dialog is not cancelable, only the listeners passed below, which
                // receive this same dialog, can close it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("کمی صبر کنید...");
                progressDialog.show();
                Request stringRequest = new SaveAlertRequest(activity, Request.Method.POST, "https://backend.example/api/getdata.php", new AlertResponseListener(activity, progressDialog), new AlertSaveErrorListener(activity, progressDialog), brandId, fromPrice, toPrice);
                // Volley waits 10 s and retries once. A backoff multiplier of 1.0 doubles the
                // timeout to 20 s for that retry.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(activity.context).add(stringRequest);
                // Returning here keeps the invalid-input toast at the end for failed validation
                // only.
                return;
            }
            activity.utils.showToast(activity.context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            return;
        }
        // This is reached when either selection is 0 or the first number is not below the second,
        // for example equal values of 500 and 500.
        activity.utils.showToast(activity.context, "مقادیر به درستی وارد نشده اند.", AppState.activeStateOn);
    }
}
