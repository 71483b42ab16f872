package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_completeBuy;

/**
 * Runs when the purchase request fails. It shows a server-side error message and closes the
 * progress dialog opened for that request.
 */
public class PurchaseErrorListener implements d.c.c.q.a_2 {
    public final Activity_completeBuy buyActivity;
    public final ProgressDialog progressDialog;

    public PurchaseErrorListener(Activity_completeBuy activity, ProgressDialog dialog) {
        this.buyActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void a(d.c.c.u error) {
        buyActivity.utils.showMessage(buyActivity.context, "خطای سمت سرور!!!", AppUtils.AppState.activeStateOn);
        progressDialog.dismiss();
    }
}
