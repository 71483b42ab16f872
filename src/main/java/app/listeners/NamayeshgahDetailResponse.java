/*
 * Fills Activity_detailnamayeshgah from a server reply. The record's own fields go into the shared
 * static selectedItem, its adverts go into the activity's items list, and then
 * populateNamayeshgahDetails draws them. A parse failure stops at the first bad key, shows a toast
 * and leaves the screen unpopulated.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;

import app.model.AdvertItem;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamayeshgahDetailResponse implements Response.Listener<String> {
    public final Activity_detailnamayeshgah activity;
    public final ProgressDialog dialog;

    public NamayeshgahDetailResponse(Activity_detailnamayeshgah activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("response=> ", response);
        dialog.dismiss();
        try {
            // Cleared first, so a reload does not append adverts to the previous ones.
            if (activity.items != null) activity.items.clear();
            final JSONObject json = new JSONObject(response);
            json.getInt("id");
            // selectedItem is static, so these fields are shared by every instance of the detail
            // screen and are overwritten one by one; a failure part way leaves the earlier fields
            // updated.
            Activity_detailnamayeshgah.selectedItem.name = json.getString("name");
            Activity_detailnamayeshgah.selectedItem.descript = json.getString("descript");
            Activity_detailnamayeshgah.selectedItem.address = json.getString("address");
            Activity_detailnamayeshgah.selectedItem.phone = json.getString("phone");
            Activity_detailnamayeshgah.selectedItem.uname = json.getString("uname");
            Activity_detailnamayeshgah.selectedItem.images = json.getString("images");
            Activity_detailnamayeshgah.selectedItem.location = json.getString("location");
            Activity_detailnamayeshgah.selectedItem.mobile = json.getString("mobile");
            JSONArray adverts = json.getJSONArray("itemnamayeshgah");
            for (int i = 0; i < adverts.length(); i++) {
                JSONObject advert = adverts.getJSONObject(i);
                // Each advert must carry id, type, title, model, date, price, image, vip and city;
                // the remaining constructor arguments are fixed to "-", 0 and 0.
                activity.items.add(new AdvertItem(advert.getInt("id"), advert.getInt("type"),
                        advert.getString("title"), advert.getString("model"),
                        advert.getString("date"), advert.getString("price"),
                        advert.getString("image"), "-", advert.getInt("vip"),
                        advert.getString("city"), 0, 0));
            }
            // Reached only when every key parsed, so the screen is drawn from complete data.
            Activity_detailnamayeshgah.populateNamayeshgahDetails(activity);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.utils.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
