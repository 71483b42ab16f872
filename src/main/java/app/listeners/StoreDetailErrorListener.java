/*
 * A Volley error handler for the store-detail request. On any VolleyError it shows a server-error
 * toast through the activity's helper and then closes the progress dialog.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_detailStore;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StoreDetailErrorListener implements Response.ErrorListener {
    public final Activity_detailStore store;
    public final ProgressDialog dialog;

    public StoreDetailErrorListener(Activity_detailStore store, ProgressDialog dialog) {
        this.store = store;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.store.helper.showToast(this.store.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Closing the dialog is the only cleanup here; no retry is started.
        this.dialog.dismiss();
    }
}
