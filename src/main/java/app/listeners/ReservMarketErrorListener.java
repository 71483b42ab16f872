/*
 * Handles a failed request from Activity_rezerv_market by showing a fixed server-error toast
 * through appHelper and dismissing the progress dialog passed in at construction.
 */
package app.listeners;

import app.util.AppState;
import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_rezerv_market;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReservMarketErrorListener implements Response.ErrorListener {
    public final Activity_rezerv_market reservActivity;
    public final ProgressDialog progressDialog;

    public ReservMarketErrorListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.reservActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reservActivity.appHelper.showToast(reservActivity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // The dialog is closed on this path whatever kind of error arrives.
        progressDialog.dismiss();
    }
}
