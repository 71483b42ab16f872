/*
 * Handles the server's verdict on an SMS code: after closing the wait dialog, a true reply
 * continues login by fetching data for the stored mobile number, and anything else shows an error
 * toast and reveals the txt_again view.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_login;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class SmsResponseListener implements Response.Listener<String> {

    private final String mobile;
    Activity_login activity;
    Dialog dialog;

    public SmsResponseListener(Activity_login activity, Dialog dialog, String mobile) {
        this.activity = activity;
        this.dialog = dialog;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(String response) {

        Log.e("devlog=>RESULT SMS ", response);
        dialog.dismiss();

        try {
            // parseBoolean is true only for "true" in any letter case, without trimming: "TRUE"
            // passes, but "true\n" or "1" counts as a wrong code.
            if (Boolean.parseBoolean(response))
                Activity_login.fetchData(activity, mobile, AppState.title);
            else {
                activity.netChecker.showToast(activity.context, "کد وارد شده اشتباه است!!!", AppState.activeStateOn);
                ((FontTextView) activity.findViewById(R.id.txt_again)).setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
