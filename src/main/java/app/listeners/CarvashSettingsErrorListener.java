/*
 * Handles a failed carvash settings request. It reports through the activity's utils helper, then
 * dismisses the progress dialog created by the caller, and leaves the activity open.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_carvash;

/**
 * On any Volley error, shows a server-error toast and closes the progress dialog. No retry is
 * made.
 */
public class CarvashSettingsErrorListener implements Response.ErrorListener {

    public final Activity_carvash activity;
    public final ProgressDialog dialog;

    public CarvashSettingsErrorListener(Activity_carvash activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's cause is ignored, so every failure gives the same toast.
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
