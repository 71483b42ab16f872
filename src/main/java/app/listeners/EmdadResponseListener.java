/*
 * Reads the server reply to an emdad save request. The JSON carries a type code, given as a
 * string, and a message. Type 0 shows the message as a toast, and any other type shows it in a
 * success dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_emdadkhodro;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class EmdadResponseListener implements Response.Listener<String> {
    public final Activity_emdadkhodro activity;
    public final ProgressDialog dialog;

    public EmdadResponseListener(Activity_emdadkhodro activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        String scode = response;
        Log.e("response=> ", scode);
        // The dialog is closed before parsing, so it goes away even when the reply is not valid
        // JSON. In that case no message is shown.
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(scode);
            int type = Integer.parseInt(obj.getString("type"));
            String msg = obj.getString("message");
            if (type == 0) {
                activity.networkUtil.showToast(activity.context, msg, AppState.activeStateOn);
            } else {
                activity.networkUtil.showSuccessDialog(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();

        }
    }
}
