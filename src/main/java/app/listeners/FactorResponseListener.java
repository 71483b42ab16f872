/*
 * Reads the JSON reply for Activity_Factor, which holds a type code given as a string and a
 * message. Type 1 shows the message with activeStateOff and finishes the activity. Any other type
 * shows it with activeStateOn and keeps the screen open. Unparsable JSON shows a list-error toast
 * and also finishes the activity.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_Factor;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class FactorResponseListener implements Response.Listener<String> {
    public final Activity_Factor activity;
    public final ProgressDialog dialog;

    public FactorResponseListener(Activity_Factor activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String scode = response;
        Log.e("response=> ", scode);
        // The dialog is closed first so that it goes away on every outcome.
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(scode);

            int type = Integer.parseInt(obj.getString("type"));

            String msg = obj.getString("message");

            if (type == 1) {
                activity.helper.showToast(activity.context, msg, AppState.activeStateOff);
                activity.finish();
            } else {
                activity.helper.showToast(activity.context, msg, AppState.activeStateOn);
            }
        } catch (JSONException e) {
            dialog.dismiss();
            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
            activity.finish();
        }
    }
}
