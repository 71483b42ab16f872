/*
 * Reads the SMS send reply as a plain integer and reports the result with a toast. On every
 * outcome it swaps the registration card for the code entry card. Values of 2000 or more count as
 * sent and also show the phone number in Persian digits. Smaller values show a send error, and a
 * non-numeric body shows a third toast with the pending state.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.util.AppState;
import app.util.AppUtils;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_login;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class SmsCodeListener implements Response.Listener<String> {
    public final Activity_login activity;
    public final String phone;

    public SmsCodeListener(Activity_login activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=>SEND SMS ", response);
        try {
            // Integer.valueOf accepts an optional sign but no spaces, so a body with a trailing
            // newline lands in the catch.
            int code = Integer.valueOf(response);
            // The 2000 threshold is the only test: 2500 counts as sent, while 0 or a negative
            // value does not.
            if (code >= 2000) {
                // This toast passes 0 as the state argument, where the other two pass an AppState
                // constant.
                activity.netChecker.showToast(activity.context, "پیامک برای شما ارسال شد", 0);
                activity.findViewById(R.id.card_register).setVisibility(View.GONE);
                activity.findViewById(R.id.card_getcode).setVisibility(View.VISIBLE);
                ((FontTextView) activity.findViewById(R.id.txt_show_phone)).setText(AppUtils.toPersianDigits(phone));
            } else {
                activity.netChecker.showToast(activity.context, "خطا در ارسال پیامک", AppState.activeStateOn);
                activity.findViewById(R.id.card_register).setVisibility(View.GONE);
                activity.findViewById(R.id.card_getcode).setVisibility(View.VISIBLE);
            }
        } catch (NumberFormatException e) {
            activity.netChecker.showToast(activity.context, "کد تشخیص داده نشد!!", AppState.activeStatePending);
            activity.findViewById(R.id.card_register).setVisibility(View.GONE);
            activity.findViewById(R.id.card_getcode).setVisibility(View.VISIBLE);
        }
    }
}
