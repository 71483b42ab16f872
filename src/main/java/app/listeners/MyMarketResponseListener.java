/*
 * Handles a JSON reply for Activity_mymarket. A type of 0 shows the server message with
 * AppState.activeStateOn; any other value shows it with activeStateOff and reloads the list
 * through fetchList.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.Activity_mymarket;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMarketResponseListener implements Response.Listener<String> {

    private final Activity_mymarket activity;
    private final ProgressDialog dialog;

    public MyMarketResponseListener(Activity_mymarket activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ",response);
        dialog.dismiss();

        try {
            JSONObject object = new JSONObject(response);
            int type = Integer.parseInt(object.getString("type"));
            String message = object.getString("message");
            if (type == 0) {
                activity.helper.showToast(activity.context,message,AppState.activeStateOn);
            } else {
                activity.helper.showToast(activity.context,message,AppState.activeStateOff);
                // Only a non-zero type triggers fetchList, so after type 0 the shown list stays as
                // it was.
                activity.fetchList();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            // A malformed reply shows the list-error toast, and the list is not fetched again.
            activity.helper.showToast(activity.context,"خطای دریافت لیست",AppState.activeStateOn);
        }
    }
}
