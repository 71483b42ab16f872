/*
 * Handles any Volley error on Activity_myalert by showing a server-error toast through
 * activity.dialogs and closing the progress dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_myalert;

public class NetworkErrorListener implements Response.ErrorListener {
    public final Activity_myalert activity;
    public final ProgressDialog dialog;

    public NetworkErrorListener(Activity_myalert activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dialogs.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Closed after the toast, so the wait dialog never stays open after a failed request.
        dialog.dismiss();
    }
}
