package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_selectcarstore;

public class CarStoreErrorListener implements d.c.c.q.a_2 {
    public final Activity_selectcarstore activity;
    public final ProgressDialog dialog;

    public CarStoreErrorListener(Activity_selectcarstore activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Any request failure shows a generic server-error message and closes the wait dialog passed
     * in by the caller.
     */
    @Override
    public void a(d.c.c.u error) {
        activity.helper.showMessage(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
