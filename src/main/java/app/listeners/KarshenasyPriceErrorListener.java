/*
 * Error listener for the expert-price request. Unlike the other error listeners here, it leaves no
 * screen behind: after the toast and the dialog dismissal, Activity_karshenasy is finished and the
 * previous screen returns.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_karshenasy;

/**
 * Any failure of the expert-price request ends the screen.
 */
public class KarshenasyPriceErrorListener implements Response.ErrorListener {

    private final Activity_karshenasy activity;
    private final ProgressDialog dialog;

    public KarshenasyPriceErrorListener(Activity_karshenasy activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The error is not examined, so every failure closes the screen the same way.
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // The dialog is dismissed before finish() so it is not left attached to a closing window.
        dialog.dismiss();
        activity.finish();

    }
}
