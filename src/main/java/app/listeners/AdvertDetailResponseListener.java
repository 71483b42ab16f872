/*
 * Parses the advert-detail JSON reply into the activity's advertData, refills its similarAdverts
 * list, and then asks the activity to bind the result to the screen. The progress dialog is
 * dismissed first, so it closes whether parsing succeeds or fails. A JSONException on any missing
 * or mistyped key stops parsing at that point and shows a list-error toast instead of binding.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.model.AdvertItem;
import app.util.AppState;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertDetailResponseListener implements Response.Listener<String> {

    private final Activity_detailAdvert advert;
    private final ProgressDialog dialog;

    public AdvertDetailResponseListener(Activity_detailAdvert advert, ProgressDialog dialog) {

        this.advert = advert;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        dialog.dismiss();

        try {
            // Clearing before the loop makes a repeated load replace the earlier similar adverts
            // instead of appending to them.
            ArrayList<AdvertItem> similarAdverts = advert.similarAdverts;
            if (similarAdverts != null) {
                similarAdverts.clear();
            }
            JSONObject object = new JSONObject(response);
            // Fields are written straight into advertData one at a time, so a JSONException
            // partway through leaves the earlier fields updated and the later ones unchanged.
            advert.advertData.id = object.getInt("id");
            advert.advertData.adType = object.getInt("typead");
            advert.advertData.images = object.getString("images");
            advert.advertData.title = object.getString("title");
            advert.advertData.price = object.getString("price");
            advert.advertData.date = object.getString("time");
            advert.advertData.phone = object.getString("phone");

            advert.advertData.brandType = object.getString("brandtype");
            advert.advertData.model = object.getString("model");
            advert.advertData.body = object.getString("badane");
            advert.advertData.kilometer = object.getString("kilometer");
            advert.advertData.fuelType = object.getString("gas");
            advert.advertData.insurance = object.getString("bimeh");
            advert.advertData.colorExt = object.getString("colorext");
            advert.advertData.group = object.getInt("groupcar");

            advert.advertData.gearbox = object.getString("gear");
            advert.advertData.description = object.getString("desc");
            advert.advertData.plateType = object.getString("pelak");
            advert.advertData.city = object.getString("city");
            advert.advertData.expert = object.getInt("exp");
            advert.advertData.chassisState = object.getInt("shasy");

            // Each entry of getothertlist becomes one AdvertItem. The eighth argument is always
            // "-" and the last two are always 0, whatever the entry holds. An empty array leaves
            // the list empty.
            JSONArray jsonArray = object.getJSONArray("getothertlist");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                similarAdverts.add(new AdvertItem(
                        jsonObject.getInt("id"),
                        jsonObject.getInt("type"),
                        jsonObject.getString("title"),
                        jsonObject.getString("gid_model"),
                        jsonObject.getString("dater"),
                        jsonObject.getString("price"),
                        jsonObject.getString("images"),
                        "-",
                        jsonObject.getInt("vip"),
                        jsonObject.getString("city"),
                        0,0
                ));
            }

            // This runs only when every field and list entry has parsed. On a JSONException the
            // screen is not rebound.
            Activity_detailAdvert.bindAdvert(advert);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            advert.helper.showToast(advert.context,"خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
