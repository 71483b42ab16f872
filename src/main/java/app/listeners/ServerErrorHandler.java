package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_report;

import app.util.AppState;

/**
 * Any request error shows the server-error toast and dismisses the progress dialog. The error
 * itself is not inspected.
 */
public class ServerErrorHandler implements d.c.c.q.a_2 {
    public final Activity_report activity;
    public final ProgressDialog progressDialog;

    public ServerErrorHandler(Activity_report activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(d.c.c.u error) {

        //弹出吐司
        activity.utils.showToast(
                activity.context,
                "خطای سمت سرور!!!",
                AppState.activeStateOn);
        progressDialog.dismiss();
    }
}
