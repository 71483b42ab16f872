/*
 * Logs the raw response and dismisses the dialog. It then clears AppState.carTypes and appends one
 * IdName per element of the "cartype" array, in array order. A JSONException stops the loop and
 * shows a retry toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_rezerv_market;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the shared car type list from the server response.
 */
public class DataSuccessListener implements Response.Listener {
    public final Activity_rezerv_market activity;
    public final ProgressDialog progressDialog;

    public DataSuccessListener(Activity_rezerv_market rezervMarket, ProgressDialog dialog) {
        this.activity = rezervMarket;
        this.progressDialog = dialog;
    }

    @Override
    public void onResponse(Object obj) {
        // The listener is raw, so obj must be a String, for example from a StringRequest. Anything
        // else throws ClassCastException here.
        Log.e("jordan=> ", (String) obj);

        // Dismissing before parsing closes the dialog on both the success and failure paths.
        progressDialog.dismiss();
        int i = 0;

        try {
            if (AppState.carTypes != null) {
                // The list is cleared first, so a parse failure partway leaves it empty or holding
                // only the items read before the error.
                AppState.carTypes.clear();
            }
            JSONObject resp = new JSONObject((String) obj);
            JSONArray typeArray = resp.getJSONArray("cartype");

            while (i < typeArray.length()) {
                JSONObject item = typeArray.getJSONObject(i);
                // getInt and getString throw JSONException when "id" or "title" is missing, which
                // ends the loop at that element.
                AppState.carTypes.add(new IdName(item.getInt("id"), item.getString("title")));
                i++;
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            progressDialog.dismiss();
            activity.appHelper.showToast(activity.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
}
