/*
 * Volley error callback for the advert-detail request: on any failure it shows a server-error
 * toast through the activity's helper and then dismisses the progress dialog that was opened for
 * that request.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertDetailErrorListener implements Response.ErrorListener {
    private final Activity_detailAdvert advert;
    private final ProgressDialog dialog;

    public AdvertDetailErrorListener(Activity_detailAdvert advert, ProgressDialog dialog) {
        this.advert = advert;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        advert.helper.showToast(advert.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
