/*
 * Handles a failed Volley request. It shows a server-error toast through the activity's
 * networkUtil and dismisses the progress dialog it was given.
 */
package addadvert.listeners;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

import app.util.AppState;

public class OptionsErrorCallback  implements Response.ErrorListener {

    public final Activity_addAdvert advert;
    public final ProgressDialog dialog;

    public OptionsErrorCallback(Activity_addAdvert activity_addAdvert, ProgressDialog dialog){
        this.advert=activity_addAdvert;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        advert.networkUtil.showToast(advert.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        // Unlike the JSON-error path in OptionsLoadCallback, the activity stays open here.
        dialog.dismiss();

    }
}
