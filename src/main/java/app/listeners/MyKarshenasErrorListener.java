/*
 * Handles a failed request on the expert-list screen by showing a server-error toast through the
 * activity's helper and dismissing the progress dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_mykarshenas;

public class MyKarshenasErrorListener implements Response.ErrorListener {
    public final Activity_mykarshenas karshenas;
    public final ProgressDialog progressDialog;

    public MyKarshenasErrorListener(Activity_mykarshenas karshenas, ProgressDialog progressDialog) {
        this.karshenas = karshenas;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.karshenas.helper.showToast(this.karshenas.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // There is no null check, so the caller must always supply a dialog.
        this.progressDialog.dismiss();
    }
}
