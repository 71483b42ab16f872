/*
 * Handles a string reply for Activity_mykarshenas. It closes the progress dialog, then parses a
 * JSON object with "type" and "message" and shows the message as a toast. For any type other than
 * 0 it also reloads the list through fetchList.
 */
package app.listeners;

import app.util.AppState;
import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_mykarshenas;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class KarshenasListResponseListener implements Response.Listener {
    public final Activity_mykarshenas karshenasActivity;
    public final ProgressDialog progressDialog;

    public KarshenasListResponseListener(Activity_mykarshenas activity, ProgressDialog dialog) {
        this.karshenasActivity = activity;
        this.progressDialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        Log.e("martis=> ", response);
        // Dismissed before parsing, so the dialog closes even when the reply is not valid JSON.
        progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // type arrives as a JSON string and is converted here; for example "1" gives 1. A
            // missing key throws JSONException, which is handled by the catch below.
            int type = Integer.parseInt(json.getString("type"));
            String message = json.getString("message");
            // Type 0 shows the message with activeStateOn and stops. Any other value, for example
            // 1, shows it with activeStateOff and refetches.
            if (type == 0) {
                karshenasActivity.helper.showToast(karshenasActivity.context, message, AppState.activeStateOn);
            } else {
                karshenasActivity.helper.showToast(karshenasActivity.context, message, AppState.activeStateOff);
                karshenasActivity.fetchList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();
            karshenasActivity.helper.showToast(karshenasActivity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
