/*
 * Volley error callback for the city picker. After the fixed server-error toast and the dialog
 * dismissal, it also finishes the activity, so a failed load leaves no city screen open, unlike
 * the other error listeners here.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.ActivitySelectCity;

public class CitySelectErrorListener implements Response.ErrorListener {
    private final ActivitySelectCity activity;
    private final ProgressDialog dialog;

    public CitySelectErrorListener(ActivitySelectCity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.helper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
        activity.finish();
    }
}
