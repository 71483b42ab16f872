/*
 * Handles the server reply for an alert action on Activity_myalert. The JSON holds a type code
 * given as a string and a message. Type 0 shows the message with activeStateOn. Any other type
 * shows it with activeStateOff and calls loadAlerts to refresh the list. Unparsable JSON gives a
 * list-error toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_myalert;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class MyAlertResponseListener implements Response.Listener<String> {
    public final Activity_myalert activity;
    public final ProgressDialog dialog;

    public MyAlertResponseListener(Activity_myalert activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String scode = response;
        Log.e("response=> ", scode);
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(scode);
            int type = Integer.parseInt(obj.getString("type"));
            String msg = obj.getString("message");
            if (type == 0) {
                activity.dialogs.showToast(activity.context, msg, AppState.activeStateOn);
            } else {
                activity.dialogs.showToast(activity.context, msg, AppState.activeStateOff);
                // Because the list is reloaded only on a non-zero type, it stays as it is when
                // type is 0.
                activity.loadAlerts();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.dialogs.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
