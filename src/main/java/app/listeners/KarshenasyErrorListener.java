/*
 * Volley error callback usable with any Activity. On failure it shows a server-error toast through
 * a new AppUtils instance and dismisses the progress dialog opened for the request.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;

import app.util.AppState;
import app.util.AppUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class KarshenasyErrorListener implements Response.ErrorListener {

    private  final Activity activity;
    private final ProgressDialog dialog;

    public KarshenasyErrorListener(Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new AppUtils().showToast(activity,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
