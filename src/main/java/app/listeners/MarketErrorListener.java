/*
 * Handles a failed request on the user's market screen by showing a server error toast and closing
 * the progress dialog that the caller passed in.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_mymarket;

public class MarketErrorListener implements Response.ErrorListener {
    public final Activity_mymarket activity;
    public final ProgressDialog dialog;

    public MarketErrorListener(Activity_mymarket activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.helper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Dismissing here closes the spinner on every error, whatever the cause.
        dialog.dismiss();
    }
}
