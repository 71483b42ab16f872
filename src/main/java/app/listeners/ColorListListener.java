/*
 * Loads two lists for the screen from one response. Entries under "rang" go into activity.items
 * and entries under "fany" go into activity.selectedItems, each as an id, a name and a price,
 * after which the activity binds its views. Entries are appended without clearing, so a second
 * response adds to both lists. Any JSON error shows a toast and finishes the activity.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.NamedCount;
import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_karshenasy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorListListener implements Response.Listener<String> {
    public final Activity_karshenasy activity;
    public final ProgressDialog dialog;

    public ColorListListener(Activity_karshenasy activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray rang = object.getJSONArray("rang");
            for (int j = 0; j < rang.length(); j++) {
                JSONObject entry = rang.getJSONObject(j);
                activity.items.add(new NamedCount(entry.getInt("id"), entry.getString("name"), entry.getInt("price")));
            }
            JSONArray fany = object.getJSONArray("fany");
            for (int j = 0; j < fany.length(); j++) {
                JSONObject entry = fany.getJSONObject(j);
                activity.selectedItems.add(new NamedCount(entry.getInt("id"), entry.getString("name"), entry.getInt("price")));
            }
            // This is reached only when both arrays have parsed. A failure in the second array
            // skips it and closes the screen instead, with the first list already filled.
            Activity_karshenasy.bindViews(activity);
        } catch (JSONException e) {
            dialog.dismiss();
            activity.utils.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
            activity.finish();
        }
    }

}
