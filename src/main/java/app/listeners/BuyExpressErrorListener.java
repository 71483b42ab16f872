/*
 * Volley error callback for the buy-express screen: any failed request shows an error toast and
 * closes the progress dialog opened for it.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_buyexpress;

public class BuyExpressErrorListener implements Response.ErrorListener {
    public final Activity_buyexpress activity;
    public final ProgressDialog dialog;
    public BuyExpressErrorListener(Activity_buyexpress activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are not used; every failure gets the same message.
        activity.utils.showToast(activity.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
