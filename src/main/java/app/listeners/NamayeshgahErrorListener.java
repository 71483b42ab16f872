/*
 * Reacts to any Volley error on Activity_detailnamayeshgah by showing a server-error toast and
 * closing the progress dialog; the error itself is not read.
 */
package app.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

public class NamayeshgahErrorListener implements Response.ErrorListener {
    public final Activity_detailnamayeshgah activity;
    public final ProgressDialog dialog;

    public NamayeshgahErrorListener(Activity_detailnamayeshgah activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No retry is made here, and the detail screen stays as it was before the request.
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
