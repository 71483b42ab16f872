package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

/**
 * Runs when the reservation request fails. It shows a server-side error and closes the progress
 * dialog tied to that request.
 */
public class ReservMarketErrorListener implements d.c.c.q.a_2 {
    public final Activity_rezerv_market reservActivity;
    public final ProgressDialog progressDialog;

    public ReservMarketErrorListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.reservActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void a(d.c.c.u error) {
        reservActivity.appHelper.showMessage(reservActivity.context, "خطای سمت سرور!!!", AppUtils.AppState.activeStateOn);
        progressDialog.dismiss();
    }
}
