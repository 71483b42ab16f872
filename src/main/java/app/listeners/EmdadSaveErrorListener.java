/*
 * Volley error listener for the emdad save request, shaped like EmdadBrandsErrorListener. The
 * activity supplies networkUtil and context, and the progress dialog from the caller is closed on
 * failure.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmdadSaveErrorListener implements Response.ErrorListener {
    public final Activity_emdadkhodro activity;
    /**
     * The progress dialog belongs to the caller; this listener only dismisses it and never shows
     * it.
     */
    public final ProgressDialog dialog;
    public EmdadSaveErrorListener(Activity_emdadkhodro activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Any failure shows a server-error message and closes the dialog. Nothing entered in the form
     * is cleared.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.networkUtil.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
