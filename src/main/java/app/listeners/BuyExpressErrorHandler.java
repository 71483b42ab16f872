/*
 * Handles a failed Volley request from the express-buy screen by showing a server-error toast and
 * closing the progress dialog. The VolleyError is not inspected, so every kind of failure gets the
 * same message.
 */
package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_buyexpress;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BuyExpressErrorHandler implements Response.ErrorListener {
    public final Activity_buyexpress activity;
    public final ProgressDialog progressDialog;

    public BuyExpressErrorHandler(Activity_buyexpress activity, ProgressDialog progressDialog) {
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
        // The dialog passed in must be the one shown for this request, because it is dismissed
        // here.
        progressDialog.dismiss();
    }
}
