/*
 * Turns the car-list JSON reply into the lists of Activity_selectcarstore. Every list is emptied
 * first. The listcar array is then parsed into items, and each item is copied into one of six
 * group lists by its groupid, 1 to 6. populateGroups then redraws the screen from those lists. The
 * progress dialog is closed both on success and on a parse failure.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.CarItem;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_selectcarstore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class CarStoreResponseListener implements Response.Listener<String> {
    public final Activity_selectcarstore activity;
    public final ProgressDialog dialog;

    public CarStoreResponseListener(Activity_selectcarstore activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response=> ", response);
        try {
            // Clearing before parsing makes a repeated load replace the previous cars instead of
            // appending to them. The null checks guard only these clear calls, because the add
            // calls below have no null check.
            if (activity.items != null) {
                activity.items.clear();
            }
            if (activity.iranKhodroItems != null) {
                activity.iranKhodroItems.clear();
            }
            if (activity.saipaItems != null) {
                activity.saipaItems.clear();
            }
            if (activity.bahmanItems != null) {
                activity.bahmanItems.clear();
            }
            if (activity.karmanItems != null) {
                activity.karmanItems.clear();
            }
            if (activity.directorItems != null) {
                activity.directorItems.clear();
            }
            if (activity.parsItems != null) {
                activity.parsItems.clear();
            }
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("listcar");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject car = jsonArray.getJSONObject(i);
                // Each entry needs an id, a title and a groupid. A missing key or a non-numeric id
                // throws JSONException, which leaves items partly filled and the group lists
                // empty.
                activity.items.add(new CarItem(car.getInt("id"), car.getString("title"),
                        car.getInt("groupid")));
            }
            // Sort the cars into one list per group id.
            for (int i = 0; i < activity.items.size(); i++) {
                // A groupId outside 1 to 6 stays in items but lands in no group list. The checks
                // are separate ifs, and a single groupId can match only one of them.
                if (activity.items.get(i).groupId == 1) {
                    activity.iranKhodroItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
                if (activity.items.get(i).groupId == 2) {
                    activity.saipaItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
                if (activity.items.get(i).groupId == 3) {
                    activity.bahmanItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
                if (activity.items.get(i).groupId == 4) {
                    activity.karmanItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
                if (activity.items.get(i).groupId == 5) {
                    activity.directorItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
                if (activity.items.get(i).groupId == 6) {
                    activity.parsItems.add(new CarItem(activity.items.get(i).id, activity.items.get(i).title, activity.items.get(i).groupId));
                }
            }

            // populateGroups runs only after all six lists are filled, so it sees the complete
            // split.
            Activity_selectcarstore.populateGroups(activity);
            dialog.dismiss();
        } catch (JSONException e) {
            // On bad JSON the dialog is still closed so the screen is not left blocked, and a
            // list-error toast explains the failure.
            e.printStackTrace();
            dialog.dismiss();
            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
