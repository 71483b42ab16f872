/*
 * Switches the login screen to its register view: the register card and the send-code text become
 * visible, and the get-code card is removed from the layout with GONE.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_login;

public class LoginToggleClickListener implements View.OnClickListener {
    private final Activity_login activity;

    public LoginToggleClickListener(Activity_login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.card_register.setVisibility(View.VISIBLE);
        activity.txt_sendcode.setVisibility(View.VISIBLE);
        activity.card_getcode.setVisibility(View.GONE);
    }
}
