/*
 * Handles a failed request from Activity_completeBuy by showing a fixed server-error toast and
 * closing the progress dialog given at construction.
 */
package app.listeners;

import app.util.AppState;
import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_completeBuy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PurchaseErrorListener implements Response.ErrorListener {
    public final Activity_completeBuy buyActivity;
    public final ProgressDialog progressDialog;

    public PurchaseErrorListener(Activity_completeBuy activity, ProgressDialog dialog) {
        this.buyActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        buyActivity.utils.showToast(buyActivity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Closed on every error path, whatever kind of VolleyError arrives.
        progressDialog.dismiss();
    }
}
