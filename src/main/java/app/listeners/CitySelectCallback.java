/*
 * Fills the city list of the selection screen from the "citys" array and then shows the list. When
 * parsing fails, it shows a toast and closes the screen.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.ActivitySelectCity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.Response;

public class CitySelectCallback implements Response.Listener<String>
{
    private final ActivitySelectCity activity;
    private final ProgressDialog progressDialog;

    public CitySelectCallback(ActivitySelectCity activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response)
    {

        Log.e("martis=> ", response);

        progressDialog.dismiss();

        try
        {
            if (activity.cities != null)
                activity.cities.clear();

            // The "all cities" entry with id 0 is added before parsing, so it always comes first,
            // even when the reply has no cities.
            activity.cities.add(new IdName(0, "همه شهرها"));

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("citys");

            for (int i = 0; i < jsonArray.length(); i++){

                JSONObject object = jsonArray.getJSONObject(i);
                // City entries read the name key, not title as the other lists do.
                activity.cities.add(new IdName(object.getInt("id"),object.getString("name")));

            }

            // The list is shown only after the whole array has been parsed. On an error, the catch
            // closes the activity instead.
            ActivitySelectCity.showCityList(activity);

        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismiss();

            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
            activity.finish();
        }
    }
}
