/*
 * Handles the server's reply to a user report: closes the progress dialog, parses a JSON object
 * with type and message fields, and shows the message as a toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_report;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseListener implements Response.Listener<String> {
    public final Activity_report activity;
    public final ProgressDialog dialog;
    public ReportResponseListener(Activity_report activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onResponse(String response) {
        Log.e("martis=> ",response);
        dialog.dismiss();
        try {
            JSONObject res = new JSONObject(response);
            int type = Integer.parseInt(res.getString("type"));
            String message = res.getString("message");
            // Type 1 shows the message with activeStateOff; any other parsed type, such as 0,
            // shows it with activeStateOn.
            if (type == 1) {
                activity.utils.showToast(activity.context,message, AppState.activeStateOff);
            } else {
                activity.utils.showToast(activity.context,message, AppState.activeStateOn);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // On malformed JSON a fixed error toast replaces the server message.
            dialog.dismiss();
            activity.utils.showToast(activity.context,"خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
