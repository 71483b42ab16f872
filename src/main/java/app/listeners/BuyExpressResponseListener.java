/*
 * Handles the server reply to the express-buy submission. The dialog is dismissed first, and then
 * the reply's type field picks the outcome: 0 shows the server's message as a toast, and any other
 * number shows it in a success dialog.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.Activity_buyexpress;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyExpressResponseListener implements Response.Listener<String> {
    private final Activity_buyexpress activity;
    private final ProgressDialog dialog;

    public BuyExpressResponseListener(Activity_buyexpress activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        dialog.dismiss();

        try {
            JSONObject object = new JSONObject(response);
            // type is read as a string and converted. For example, "0" gives 0 and takes the toast
            // branch, while "1" gives 1 and opens the success dialog.
            int type = Integer.parseInt(object.getString("type"));
            String message = object.getString("message");
            if (type == 0) {
                activity.utils.showToast(activity.context,message, AppState.activeStateOn);
            } else {
                activity.utils.showSuccessDialog(activity.context,message);
            }

        } catch (JSONException e) {
            // On a parse failure the progress dialog is closed and a server-error toast is shown.
            e.printStackTrace();
            dialog.dismiss();
            activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        }
    }
}
