/*
 * Volley error callback for the alert screen's car-type request. It ignores the error details,
 * shows a server-error toast with AppState.activeStateOn through activity.utils, and closes the
 * progress dialog the caller passed in.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_alert;

/**
 * Error path for the alert screen. Unlike the expert error listener, it keeps the activity open
 * after closing the dialog.
 */
public class AlertCarTypeErrorListener implements Response.ErrorListener {

    private final Activity_alert activity;
    private final ProgressDialog dialog;

    public AlertCarTypeErrorListener(Activity_alert activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The error object is not examined, so every failure gets the same message.
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();

    }
}
