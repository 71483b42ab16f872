package app.listeners;

import app.sms.SmsRetriever;
import ir.torlario.bazarkhodro.Activity_login;

/**
 * Only holds the login activity; declares no callback methods of its own.
 */
public class LoginActivityCallback implements SmsRetriever.Callback {
    public final Activity_login login;

    public LoginActivityCallback(Activity_login login) {
        this.login = login;
    }
}
