/*
 * Volley error callback for the favorites screen: any failed request shows an error toast and
 * closes the progress dialog opened for it.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_favorites;

public class FavoritesErrorListener implements Response.ErrorListener  {
    public final Activity_favorites activity;
    public final ProgressDialog dialog;
    public FavoritesErrorListener(Activity_favorites activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error details are not used; every failure gets the same message.
        activity.networkUtil.showToast(activity.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
