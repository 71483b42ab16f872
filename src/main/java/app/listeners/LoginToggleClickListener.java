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
        // Shows the register card and the send-code text and hides the get-code card in one click.
        activity.registerCard.setVisibility(View.VISIBLE);
        activity.sendCodeText.setVisibility(View.VISIBLE);
        activity.getCodeCard.setVisibility(View.GONE);
    }
}
