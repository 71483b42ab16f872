package app.listeners;

import android.app.ProgressDialog;

import app.util.AppState;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.Activity_karshenasy;

public class KarshenasyErrorListener implements Response.ErrorListener {

    private  final Activity_karshenasy activity;
    private final ProgressDialog dialog;

    public KarshenasyErrorListener(Activity_karshenasy activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley failure gets this one message, including timeouts and HTTP error codes. The
        // progress dialog is closed afterwards.
        activity.utils.showToast(activity.context,"خطای سمت سرور!!!", AppState.activeStateOn);
        dialog.dismiss();
    }
}
