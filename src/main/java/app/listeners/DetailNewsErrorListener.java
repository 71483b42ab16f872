/*
 * Handles a failed news detail request by showing a server-error toast through the activity's
 * utils and dismissing the progress dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_detailnews;

/**
 * Reports a failed news detail request.
 */
public class DetailNewsErrorListener implements Response.ErrorListener {
    public final Activity_detailnews detailNews;
    /**
     * dismiss is called without a null check here, so a dialog must always be passed in.
     */
    public final ProgressDialog progressDialog;

    public DetailNewsErrorListener(Activity_detailnews detailnews, ProgressDialog progressDialog) {
        detailNews = detailnews;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Show the error
        detailNews.utils.showToast(detailNews.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Dismiss the progress dialog
        progressDialog.dismiss();
    }
}
