/*
 * Handles any Volley error for the car-wash screen by showing a server-error toast and closing the
 * progress dialog, without retrying or reading the error.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_carvash;

public class CarWashErrorListener implements Response.ErrorListener {
    public final Activity_carvash activity;
    public final ProgressDialog dialog;

    public CarWashErrorListener(Activity_carvash activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Dismissed after the toast, so the dialog closes whatever kind of error arrived.
        dialog.dismiss();
    }
}
