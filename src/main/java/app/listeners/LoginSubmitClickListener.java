/*
 * Validates the login form and asks the SMS service to send a code. If the name has at least three
 * characters and the phone has exactly eleven, it stores the name in AppState.title and computes
 * the app signature hash. It then queues a SendCodeRequest carrying the phone and hash, whose
 * replies go to SmsCodeListener and LoginCodeErrorListener. Otherwise it shows an input-check
 * toast.
 */
package app.listeners;

import app.network.RequestQueueHolder;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;
import android.view.View;

import app.sms.AppSignatureHelper;
import app.util.AppState;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import ir.torlario.bazarkhodro.Activity_login;

import java.util.ArrayList;
import java.util.List;

public class LoginSubmitClickListener implements View.OnClickListener {
    public final Activity_login login;

    @Override
    public void onClick(View v) {
        // The non-short-circuit & checks both lengths. A 3-character name with an 11-character
        // phone passes, while a 10-character phone fails.
        if (this.login.edt_name.getText().length() >= 3 & this.login.edt_phone.getText().length() == 11) {
            AppState.title = this.login.edt_name.getText().toString();
            this.login.edt_phone.getText().toString();

            // Hash of the app signature, sent along with the phone number
            AppSignatureHelper applicationSignature = new AppSignatureHelper(this.login);
            String signatureHash = "";
            List<String> appSignature = new ArrayList<>();
            try {
                String packageName = applicationSignature.getPackageName();
                // Flag 64 is PackageManager.GET_SIGNATURES, so one hash is computed per signing
                // certificate.
                Signature[] signatures = applicationSignature.getPackageManager().getPackageInfo(packageName, 64).signatures;
                int foreachParams = signatures.length;
                for (int i = 0; i < foreachParams; i++) {
                    // A null hash is skipped, so the list may end up shorter than the signature
                    // array.
                    String hash = AppSignatureHelper.hash(packageName, signatures[i].toCharsString());
                    if (hash != null) {
                        appSignature.add(String.format("%s", hash));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.v(AppSignatureHelper.TAG, "Unable to find package to obtain hash.", e);
            }
            // signatureHash keeps the last hash, or stays empty if none were made or the package
            // was not found.
            for (String hashSignature : appSignature) {
                signatureHash = hashSignature;
            }
            // The phone text is the credential sent in the request and passed to SmsCodeListener.
            String credential = this.login.edt_phone.getText().toString();

            SendCodeRequest request = new SendCodeRequest(this.login, Request.Method.POST, "https://raygansms.com/AutoSendCode.ashx", new SmsCodeListener(this.login, credential), new LoginCodeErrorListener(this.login), credential, signatureHash);
            // Timeout is 10 s with one retry. With backoff multiplier 1.0, Volley grows the retry
            // timeout by 10000 × 1.0, to 20 s.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // All requests go through the shared queue from RequestQueueHolder.
            RequestQueueHolder.getInstance(this.login.context).add(request);

            // Returning here skips the validation toast below.
            return;
        }
        this.login.netChecker.showToast(this.login.context, "ورودی ها را کنترل کنید!", AppState.activeStatePending);
    }

    public LoginSubmitClickListener(Activity_login login) {
        this.login = login;
    }
}
