package app.listeners;

import app.shared.core.sms.SmsReceiver;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import ir.torlario.bazarkhodro.Activity_login;

/**
 * Auto-verify: takes the code out of a retrieved SMS, puts it into the code field and submits it
 * as the send-code button does.
 */
public class LoginActivityCallback implements SmsReceiver.Callback {
    public final Activity_login login;

    public LoginActivityCallback(Activity_login login) {
        this.login = login;
    }

    @Override
    public void onSuccess(String message) {
        // The code is the first standalone group of at least four digits; the app hash at the end
        // of the message is not standalone digits.
        Matcher matcher = Pattern.compile("(?<![A-Za-z0-9])[0-9]{4,}(?![A-Za-z0-9])").matcher(message);
        if (matcher.find()) {
            login.edt_code.setText(matcher.group());
            login.txt_sendcode.performClick();
        }
    }
}
