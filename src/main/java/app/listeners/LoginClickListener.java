/*
 * Login button handler. It reads the code and phone fields at click time and passes them, code
 * first, to Activity_login.sendVerificationCode.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_login;

public class LoginClickListener implements View.OnClickListener {

    private final Activity_login activity;

    public LoginClickListener(Activity_login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity_login.sendVerificationCode(activity,activity.edt_code.getText().toString(),activity.edt_phone.getText().toString());
    }
}
