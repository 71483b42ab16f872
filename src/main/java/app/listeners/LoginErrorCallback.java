/*
 * Handles any failed login request by closing the dialog and showing an authentication error
 * toast. The VolleyError is never read, so every failure gives the same message.
 */
package app.listeners;

import android.app.Dialog;

import ir.torlario.bazarkhodro.Activity_login;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorCallback implements Response.ErrorListener
{
    private final Activity_login activity;
    private final Dialog dialog;

    public LoginErrorCallback(Activity_login activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        dialog.dismiss();
        activity.netChecker.showToast(activity.context, "خطای احراز هویت", AppState.activeStateOn);
    }
}
