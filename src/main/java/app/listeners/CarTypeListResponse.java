/*
 * Parses the server's car-type list into the shared AppState.carTypes list, replacing what it
 * held, and shows a toast if parsing fails.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import app.model.IdName;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_buyexpress;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeListResponse implements Response.Listener<String> {
    public final Activity_buyexpress activity;
    public final ProgressDialog dialog;

    public CarTypeListResponse(Activity_buyexpress activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response=> ", response);
        // Dismissed before parsing, so the progress dialog closes on both success and failure.
        dialog.dismiss();
        try {
            // The list is cleared before parsing, so if parsing fails part way the list keeps only
            // the types added before the failure.
            if (AppState.carTypes != null) AppState.carTypes.clear();
            JSONObject json = new JSONObject(response);
            JSONArray types = json.getJSONArray("cartype");
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                // Each element must have an integer id and a string title, or a JSONException ends
                // the loop.
                AppState.carTypes.add(new IdName(type.getInt("id"), type.getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.utils.showToast(activity.context,
                    "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
}
