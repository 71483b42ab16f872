/*
 * Receives the car types of the chosen brand and stores them in shared state for the advert form.
 * The old list is cleared before parsing, so a bad reply leaves it empty or partly filled instead
 * of holding the previous brand's types. A toast then asks the user to choose again.
 */
package addadvert.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.Response;

/**
 * Fills the shared AppState.carTypes from the "cartype" array. Each entry needs an integer "id"
 * and a string "title".
 */
public class CarTypeListListener implements Response.Listener {

    public final AdvertFormHolder controller;
    public final ProgressDialog progressDialog;
    
    @Override
    public void onResponse(final Object result) {
        final String response;
        response = (String) result;
        Log.e("advlog=> ", response);
        // The dialog is closed first so the user is never left behind the spinner.
        this.progressDialog.dismiss();
        try {
            if (AppState.carTypes != null) {
                AppState.carTypes.clear();
            }
            JSONObject obj = new JSONObject(response);
            JSONArray carTypeArray = obj.getJSONArray("cartype");
            // Each entry is added as soon as it parses. If the fourth of five entries has a
            // non-integer "id", three types remain and the toast shows.
            for (int i = 0; i < carTypeArray.length(); ++i) {
                JSONObject entry = carTypeArray.getJSONObject(i);
                AppState.carTypes.add(new IdName(entry.getInt("id"), entry.getString("title")));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.progressDialog.dismiss();
            this.controller.connectivity.showToast(this.controller.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
    
    public CarTypeListListener(final AdvertFormHolder holder, final ProgressDialog dialog) {
        super();
        this.controller = holder;
        this.progressDialog = dialog;
    }
}
