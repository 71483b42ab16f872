/*
 * Volley error callback for Activity_emdadkhodro. It shows the fixed server-error toast via the
 * activity's networkUtil and dismisses the progress dialog without closing the screen.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;

public class EmdadErrorListener implements Response.ErrorListener {
    private final Activity_emdadkhodro activity;
    private final ProgressDialog dialog;

    public EmdadErrorListener(Activity_emdadkhodro activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.networkUtil.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
