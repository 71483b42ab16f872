/*
 * Handles a successful reply on the Activity_mycarvash screen: closes the progress dialog, reads a
 * JSON object holding type and message fields, and shows the message as a toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_mycarvash;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarvashResponseListener implements Response.Listener<String> {
    public final Activity_mycarvash activity;
    public final ProgressDialog dialog;
    public MyCarvashResponseListener(Activity_mycarvash activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        dialog.dismiss();
        try {
            JSONObject resObject = new JSONObject(response);
            // The type arrives as text and is parsed; 0 shows the message with activeStateOn,
            // while any other value shows it with activeStateOff and reloads the list through
            // loadCarvashes.
            int type = Integer.parseInt(resObject.getString("type"));
            String message = resObject.getString("message");
            if (type == 0) {
                activity.dialogs.showToast(activity.context,message, AppState.activeStateOn);

            } else {
                activity.dialogs.showToast(activity.context,message, AppState.activeStateOff);
                activity.loadCarvashes();
            }


        } catch (JSONException e) {
            e.printStackTrace();

            // Malformed JSON ends in a fixed error toast instead of the server message; this
            // dismiss repeats the one already done above.
            dialog.dismiss();
            activity.dialogs.showToast(activity.context,"خطای دریافت لیست", AppState.activeStateOn);
        }

    }
}
