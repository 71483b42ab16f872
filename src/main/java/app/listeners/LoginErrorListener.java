/*
 * Handles a failed Volley request started from Activity_login. It shows a fixed server-error toast
 * through netChecker, writes a log line and closes the progress dialog passed in at construction.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_login;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    public final Activity_login loginActivity;
    public final ProgressDialog progressDialog;

    public LoginErrorListener(Activity_login activity, ProgressDialog dialog) {
        this.loginActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loginActivity.netChecker.showToast(loginActivity.context, "خطای ثبت در سرور!!!", AppState.activeStateOn);
        Log.e("martis=> ", "error save");
        progressDialog.dismiss();
    }
}
