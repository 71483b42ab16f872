/*
 * Receives the brand list for the advert form and stores it in shared state that other code reads.
 * The list is cleared before parsing, so a failed reply leaves it empty or partly filled rather
 * than stale. In that case the user sees a toast asking to choose again.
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
 * Fills the shared AppState.brands from the "change" array of the reply. Each entry needs an
 * integer "id" and a string "title".
 */
public class BrandListListener implements Response.Listener {
    
    public final AdvertFormHolder controller;
    public final ProgressDialog progressDialog;
    
    @Override
    public void onResponse(final Object result) {
        final String response;
        response = (String) result;
        Log.e("advlog=> ", response);
        // The dialog is closed before parsing so it goes away whatever the reply holds.
        this.progressDialog.dismiss();
        try {
            if (AppState.brands != null) {
                AppState.brands.clear();
            }
            JSONObject obj = new JSONObject(response);
            JSONArray brandArray = obj.getJSONArray("change");
            // Entries are added as they parse. With three entries where the second lacks "title",
            // one brand stays in the list and the error toast shows.
            for (int i = 0; i < brandArray.length(); ++i) {
                JSONObject entry = brandArray.getJSONObject(i);
                AppState.brands.add(new IdName(entry.getInt("id"), entry.getString("title")));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            this.progressDialog.dismiss();
            this.controller.connectivity.showToast(this.controller.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
    
    public BrandListListener(final AdvertFormHolder holder, final ProgressDialog dialog) {
        super();
        this.controller = holder;
        this.progressDialog = dialog;
    }
}
