/*
 * Handles any failed payment request by showing a server-error toast and closing the progress
 * dialog. The VolleyError is not read.
 */
package app.listeners;

import android.app.ProgressDialog;

import ir.torlario.bazarkhodro.Activity_mypardakht;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorCallback implements Response.ErrorListener
{

    private final Activity_mypardakht activity;
    private final ProgressDialog progressDialog;

    public PaymentErrorCallback(Activity_mypardakht activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The toast is shown before the dialog is dismissed.
        activity.helper.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        progressDialog.dismiss();
    }
}
