/*
 * Fills the shared AppState.carTypes list with id and title pairs from the car type response for
 * the alert screen. The progress dialog is dismissed first, whether or not parsing succeeds. A
 * parse failure shows a toast, and entries added before the failure stay in the list.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_alert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeListener implements Response.Listener<String> {
    public final Activity_alert activity;
    public final ProgressDialog dialog;

    public CarTypeListener(Activity_alert activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        // The dialog is dismissed before parsing, so it closes even when the body is not valid
        // JSON.
        dialog.dismiss();
        try {
            // Clearing first makes each response replace the previous list.
            if (AppState.carTypes != null) {
                AppState.carTypes.clear();
            }
            JSONObject data = new JSONObject(response);
            JSONArray types = data.getJSONArray("cartype");
            for (int j = 0; j < types.length(); j++) {
                JSONObject needOb = types.getJSONObject(j);
                AppState.carTypes.add(new IdName(needOb.getInt("id"), needOb.getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.utils.showToast(activity.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
}
