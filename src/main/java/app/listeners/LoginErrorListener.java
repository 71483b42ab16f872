package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_login;

/**
 * Runs when the registration request fails. It reports a server save error and closes the progress
 * dialog the request was started with.
 */
public class LoginErrorListener implements d.c.c.q.a_2 {
    public final Activity_login loginActivity;
    public final ProgressDialog progressDialog;

    public LoginErrorListener(Activity_login activity, ProgressDialog dialog) {
        this.loginActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void a(d.c.c.u error) {
        loginActivity.netChecker.showMessage(loginActivity.context, "خطای ثبت در سرور!!!", AppUtils.AppState.activeStateOn);
        Log.e("martis=> ", "error save");
        progressDialog.dismiss();
    }
}
