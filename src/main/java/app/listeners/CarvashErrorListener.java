/*
 * Volley error callback for the car wash screen. It shows the fixed server-error toast through the
 * activity's utils and dismisses the progress dialog, leaving the screen open.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_carvash;

public class CarvashErrorListener implements Response.ErrorListener {
    private final Activity_carvash activity;
    private final ProgressDialog dialog;

    public CarvashErrorListener(Activity_carvash activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
