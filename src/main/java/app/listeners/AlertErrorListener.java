/*
 * Volley error callback for the alert screen. It shows a fixed server-error toast through the
 * activity's utils and dismisses the progress dialog, leaving the screen open.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_alert;

public class AlertErrorListener implements Response.ErrorListener {
    private final Activity_alert activity;
    private final ProgressDialog dialog;

    public AlertErrorListener(Activity_alert activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
