/*
 * Rebuilds the shared AppState.carTypes list from the "cartype" array of the reply. When the reply
 * cannot be parsed, it shows a toast asking the user to choose again.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IdName;
import app.util.AppState;
import com.android.volley.Response;

public class CarListCallback implements Response.Listener<String>
{

    private final Activity_emdadkhodro activity;
    private final ProgressDialog progressDialog;

    public CarListCallback(Activity_emdadkhodro activity, ProgressDialog progressDialog)
    {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response)
    {

        Log.e("martis=> ", response);

        progressDialog.dismiss();

        try {

            // The list is cleared before filling, so it holds only this reply's types rather than
            // piling onto an earlier reply.
            if (AppState.carTypes != null)
                AppState.carTypes.clear();

            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("cartype");

            for (int i = 0; i < jsonArray.length(); i++){

                JSONObject object = jsonArray.getJSONObject(i);
                AppState.carTypes.add(new IdName(object.getInt("id"),object.getString("title")));

            }

        } catch (JSONException e) {
            // Entries are added one by one after the clear, so a parse error can leave the list
            // holding only part of the reply.
            e.printStackTrace();
            progressDialog.dismiss();

            activity.networkUtil.showToast(activity.context, "خطای دریافت لیست دوباره انتخاب کنید", AppState.activeStateOn);
        }
    }
}
