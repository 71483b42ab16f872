/*
 * Error callback for the report screen's Volley request. Any failure shows the same server-error
 * toast and then dismisses the progress dialog, without looking at the VolleyError.
 */
package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_report;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ServerErrorHandler implements Response.ErrorListener {
    public final Activity_report activity;
    public final ProgressDialog progressDialog;

    public ServerErrorHandler(Activity_report activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        //弹出吐司
        activity.utils.showToast(
                activity.context,
                "خطای سمت سرور!!!",
                AppState.activeStateOn);
        // Dismissing after the toast closes the dialog that the caller opened for this request.
        progressDialog.dismiss();
    }
}
