/*
 * Fills the store detail screen from the server's JSON. Scalar fields go into activity.storeData,
 * "listproduct" entries into storeAdverts and "listgroup" entries into tabGroups, and then the
 * static bindStore draws the screen from that state. The progress dialog is dismissed before
 * parsing starts. A JSONException anywhere shows a toast and skips bindStore, leaving storeData
 * and the lists partly updated.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import app.model.Advert;
import app.model.IndexedLabel;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_detailStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailResponseListener implements Response.Listener {

    public final Activity_detailStore activity;
    public final ProgressDialog dialog;

    public StoreDetailResponseListener(Activity_detailStore activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        Log.e("martis=> ", str);
        dialog.dismiss();
        try {
            JSONObject obj = new JSONObject(str);
            // "id" and "city" must be present but are not kept
            obj.getString("id");
            activity.storeData.name = obj.getString("title");
            activity.storeData.category = obj.getString("descript");
            activity.storeData.manager = obj.getString("uname");
            activity.storeData.phone = obj.getString("mobile");
            activity.storeData.address = obj.getString("address");
            activity.storeData.location = obj.getString("location");
            obj.getString("city");
            activity.storeData.image = obj.getString("image");

            // Clearing in place keeps the activity's list objects and stops a reload from
            // duplicating products.
            if (activity.storeAdverts != null) {
                activity.storeAdverts.clear();
            }

            JSONArray arraySliders = obj.getJSONArray("listproduct");
            for (int j = 0; j < arraySliders.length(); j++) {
                JSONObject data = arraySliders.getJSONObject(j);
                activity.storeAdverts.add(new Advert(data.getInt("id"), data.getString("title"), data.getString("price"), data.getString("image"), data.getInt("gid")));
            }

            if (activity.tabGroups != null) {
                activity.tabGroups.clear();
            }
            // Groups are read only after every product parsed, so a bad product entry leaves
            // tabGroups as it was.
            arraySliders = obj.getJSONArray("listgroup");
            for (int j = 0; j < arraySliders.length(); j++) {
                JSONObject data = arraySliders.getJSONObject(j);
                activity.tabGroups.add(new IndexedLabel(data.getInt("id"), data.getInt("sid"), data.getString("title")));
            }

            // Reached only when every field and both arrays parsed, so bindStore runs only on a
            // fully read response.
            Activity_detailStore.bindStore(activity);

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
