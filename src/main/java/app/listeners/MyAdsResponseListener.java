/*
 * Handles a server reply for Activity_myads. The reply's "type" string picks the toast flag: 0
 * shows the message with activeStateOn and leaves the list as it is, and any other number shows it
 * with activeStateOff and reloads the ads.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_myads;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdsResponseListener implements Response.Listener {
    private final Activity_myads activity;
    private final ProgressDialog dialog;

    public MyAdsResponseListener(Activity_myads activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String result = (String) response;
        Log.e("martis=> ", result);
        dialog.dismiss();
        JSONObject reader = null;
        try {
            reader = new JSONObject(result);
            // type is read as a string and then parsed, so a non-numeric value throws
            // NumberFormatException, which the JSONException catch does not handle.
            int type = Integer.parseInt(reader.getString("type"));
            String msg = reader.getString("message");
            if (type == 0) {
                activity.netChecker.showToast(activity.context, msg, AppState.activeStateOn);
            } else {
                activity.netChecker.showToast(activity.context, msg, AppState.activeStateOff);
                activity.loadAds();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.netChecker.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
