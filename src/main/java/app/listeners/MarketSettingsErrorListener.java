/*
 * Error listener for the reserve-market settings request. It reports through the activity's
 * appHelper field and closes the caller's progress dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_rezerv_market;

/**
 * Any request failure shows a server-error toast and closes the progress dialog, so the dialog
 * does not stay open.
 */
public class MarketSettingsErrorListener implements Response.ErrorListener {
    public final Activity_rezerv_market activity;
    public final ProgressDialog dialog;

    public MarketSettingsErrorListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every failure gets the same toast with AppState.activeStateOn. The activity stays open
        // and nothing is retried, so the user must start the action again.
        activity.appHelper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
