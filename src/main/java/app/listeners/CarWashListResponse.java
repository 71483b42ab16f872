package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the taken car-wash time slots, then attaches the clock-sheet click handler.
 */
public class CarWashListResponse implements Response.Listener<String> {
    public final Activity_carvash activity;
    public final ProgressDialog dialog;

    public CarWashListResponse(Activity_carvash activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response=> ", response);
        dialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // Each date starts with every slot free again, so an earlier date's marks do not stay.
            for (int time = 0; time < activity.reservations.size(); time++) {
                activity.reservations.get(time).status = 1;
            }
            // The length test runs after parsing, so even a short body must be valid JSON. At 17
            // characters or fewer no slot is marked, but the listener is still attached.
            if (response.length() > 17) {
                JSONArray schedule = json.getJSONArray("timec");
                for (int i = 0; i < schedule.length(); i++) {
                    JSONObject entry = schedule.getJSONObject(i);
                    // Mark every slot whose time is already taken
                    for (int time = 0; time < 14; time++) {
                        // reservations needs at least 14 entries. A slot whose time matches any
                        // entry gets status 0.
                        if (entry.getInt("time") == activity.reservations.get(time).id) {
                            activity.reservations.get(time).status = 0;
                        }
                    }
                }
            }
            activity.findViewById(R.id.sheet_clock).setOnClickListener(new BottomSheetClickListener(this));
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
