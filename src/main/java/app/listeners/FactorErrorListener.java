/*
 * Handles a failed request on Activity_Factor. It shows the server-error toast, closes the
 * progress dialog and finishes the activity. Unlike the car-store and news error listeners, this
 * one closes the screen.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_Factor;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class FactorErrorListener implements Response.ErrorListener {
    public final Activity_Factor activity;
    public final ProgressDialog dialog;

    public FactorErrorListener(Activity_Factor activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.helper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
        activity.finish();
    }
}
