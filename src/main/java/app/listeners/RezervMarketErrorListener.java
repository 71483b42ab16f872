/*
 * Volley error callback for Activity_rezerv_market requests. Any failure shows a server-error
 * toast through the activity's appHelper and then dismisses the progress dialog passed in with the
 * request.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

public class RezervMarketErrorListener implements Response.ErrorListener {

    private final Activity_rezerv_market activity;
    private final ProgressDialog dialog;

    public RezervMarketErrorListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.appHelper.showToast(activity.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
