/*
 * Error path for saving an alert. Any Volley failure shows the same server-error toast and
 * dismisses the progress dialog given at construction. The activity stays open and nothing is
 * retried.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.Activity_alert;

public class AlertSaveErrorListener implements Response.ErrorListener {
    private final Activity_alert activity ;
    /**
     * The caller's blocking dialog; dismissing it here is what releases the screen after a failed
     * save.
     */
    private final ProgressDialog dialog ;
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }

    public AlertSaveErrorListener(
            Activity_alert activity_alert
            , ProgressDialog pdialog
    ) {
        activity = activity_alert ;
        dialog = pdialog ;
    }
}
