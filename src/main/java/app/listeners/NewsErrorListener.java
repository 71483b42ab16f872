/*
 * Handles a failed news-list request. Any Volley error shows the generic server-error toast and
 * closes the progress dialog, and Activity_listNews stays open.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_listNews;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewsErrorListener implements Response.ErrorListener {
    public final Activity_listNews activity;
    public final ProgressDialog dialog;

    public NewsErrorListener(Activity_listNews activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.helper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
