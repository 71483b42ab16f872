/*
 * Parses the car price response into the shared AppState.cars list, then rebuilds the main
 * screen's banner and refreshes the price page's adapter when that page exists. The list is
 * cleared before parsing, so each response replaces the old contents rather than appending to
 * them. A JSON error part way through leaves the entries added so far.
 */
package app.listeners;

import android.util.Log;

import app.model.BannerItem;
import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPriceListener implements Response.Listener<String> {
    public final MainActivity activity;

    public CarPriceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        try {
            if (AppState.cars != null) {
                AppState.cars.clear();
            }
            JSONObject object = new JSONObject(response);
            JSONArray todos = object.getJSONArray("carprice");
            for (int j = 0; j < todos.length(); j++) {
                JSONObject needOb = todos.getJSONObject(j);
                // Each entry needs all six keys. price and change_percent are read as ints, so a
                // missing key or a non-integer value throws and stops the loop.
                AppState.cars.add(new BannerItem(needOb.getString("model"), needOb.getString("type"),
                        needOb.getString("year"), needOb.getString("last_update"),
                        needOb.getInt("price"), needOb.getInt("change_percent")));
            }
            // This runs only after the whole array has parsed, so the banner never sees a partial
            // list from this call.
            MainActivity.setupBanner(activity);
            // The price page, if already built, shows the same list.
            if (activity.priceSection != null)
                activity.priceSection.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Log.e("martis=> ", "error textbanner");
            e.printStackTrace();
        }
    }
}
