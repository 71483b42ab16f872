/*
 * When the code request fails, this shows an error toast and switches the login screen from the
 * registration card to the code entry card. SmsCodeListener makes the same card change on its
 * paths.
 */
package app.listeners;

import android.view.View;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.Activity_login;
import ir.torlario.bazarkhodro.R;

public class LoginCodeErrorListener implements Response.ErrorListener {
    public final Activity_login activity;

    public LoginCodeErrorListener(Activity_login activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.netChecker.showToast(activity.context, "خطای ارسال کد", AppState.activeStateOn);
        activity.findViewById(R.id.card_register).setVisibility(View.GONE);
        activity.findViewById(R.id.card_getcode).setVisibility(View.VISIBLE);
    }
}
