/*
 * Error listener for the emdad brands request on Activity_emdadkhodro. Unlike most sibling
 * listeners, it reports through the activity's networkUtil field rather than utils.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;

/**
 * On any Volley error, shows a server-error toast through networkUtil and closes the progress
 * dialog.
 */
public class EmdadBrandsErrorListener implements Response.ErrorListener {

    public final Activity_emdadkhodro activity;
    public final ProgressDialog dialog;

    public EmdadBrandsErrorListener(Activity_emdadkhodro activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.networkUtil.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // This is the only place on this path that closes the dialog, so the screen is usable
        // again after a failure; the activity is not finished.
        dialog.dismiss();
    }
}
