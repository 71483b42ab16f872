/*
 * Handles the server's reply to an alert request. It dismisses the progress dialog, then reads the
 * JSON fields type and message. Type 0 shows the server's message as a toast, and any other type
 * shows a fixed success dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.Activity_alert;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertResponseListener implements Response.Listener {
    private final Activity_alert activity ;
    private final ProgressDialog dialog ;
    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        Log.e("debug=> ", response);
        dialog.dismiss();
        try {
            JSONObject reader = new JSONObject(response);
            // type arrives as a string and is parsed to an int, e.g. "0" gives 0 and picks the
            // toast branch.
            int type = Integer.parseInt(reader.getString("type"));
            String message = reader.getString("message");
            if (type == 0) {
                activity.utils.showToast(activity.context, message, AppState.activeStateOn);
            } else {
                activity.utils.showSuccessDialog(
                        activity.context
                        ,
                        "برای پیگیری می توانید به بخش پروفایل مدیریت گوش بزنگ مراجعه کنید"
                );


            }
        } catch (JSONException e) {

            // A missing field or invalid JSON only prints the stack trace, and the user sees no
            // message.
            e.printStackTrace();
            dialog.dismiss();
        }
    }
    public AlertResponseListener(Activity_alert activity_alert, ProgressDialog pdialog) {
        activity = activity_alert ;
        dialog = pdialog ;
    }
}
