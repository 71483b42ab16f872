/*
 * Parses the server's JSON for the add-advert form and appends its option lists to AppState. It
 * also appends fixed lists built in code: fuel, years, body condition, plate, gear, insurance
 * months and advert type. When Activity_addAdvert.advertId is above zero, it also copies that
 * advert's saved values and image names into the static pickerData, imagePaths, slot flags and
 * menuItems, and loads its brand and car-type lists. On success it requests storage permissions
 * and installs the form pager. A missing key throws JSONException, which skips the rest of the
 * parse, leaves lists partly filled and closes the activity.
 */
package addadvert.listeners;

import android.Manifest;
import android.app.ProgressDialog;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;

import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R;

import java.util.Collections;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.IdName;
import app.util.AppState;

public class OptionsLoadCallback implements Response.Listener {

    public final Activity_addAdvert advert;
    public final ProgressDialog dialog;

    public OptionsLoadCallback(Activity_addAdvert activity_addAdvert, ProgressDialog dialog){
        this.advert=activity_addAdvert;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String. Any other type throws ClassCastException, which the catch
        // below does not handle.
        String json=(String) response;

        Log.e("martis=> ",json);
        // The dialog is dismissed before parsing, so it closes whether parsing succeeds or fails.
        dialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(json);

            // getJSONArray throws if "group" is missing or is not an array, which jumps straight
            // to the catch.
            JSONArray jArrayGroup = jobj.getJSONArray("group");
            for (int i = 0; i < jArrayGroup.length(); i++) {
                JSONObject o = jArrayGroup.getJSONObject(i);
                // These lists are only appended to here; Activity_addAdvert empties them before
                // the request.
                AppState.carGroups.add(new IdName(o.getInt("id"), o.getString("name")));
            }

            JSONArray jArraybadane = jobj.getJSONArray("badane");
            for (int i = 0; i < jArraybadane.length(); i++) {
                JSONObject o = jArraybadane.getJSONObject(i);
                AppState.bodyTypes.add(new IdName(o.getInt("id"), o.getString("title")));

            }
            AppState.fuelTypes.add(new IdName(0,"بنزین"));
            AppState.fuelTypes.add(new IdName(1,"دو گانه سوز"));
            AppState.fuelTypes.add(new IdName(2,"گازوئیل"));
            AppState.fuelTypes.add(new IdName(3,"هیبرید"));

            // model years 1375 to 1401
            int year = 1375;
            // String concatenation runs left to right, so year+i is added as an int first. For
            // example, i = 26 gives 1375+26 = 1401, labelled "1401" with id 26.
            for (int i = 0; i <27 ; i++) {
                AppState.years.add(new IdName(i, year+i + ""));

            }

            // Reversing keeps each id with its label, so the first entry becomes id 26, "1401",
            // and the last becomes id 0, "1375".
            Collections.reverse(AppState.years);

            JSONArray jArraycolorext = jobj.getJSONArray("colorext");
            for (int i = 0; i < jArraycolorext.length(); i++) {
                JSONObject o = jArraycolorext.getJSONObject(i);
                AppState.exteriorColors.add(new IdName(o.getInt("id"), o.getString("title")));

            }

            JSONArray jArraycolorint = jobj.getJSONArray("colorint");
            for (int i = 0; i < jArraycolorint.length(); i++) {
                JSONObject o = jArraycolorint.getJSONObject(i);
                AppState.interiorColors.add(new IdName(o.getInt("id"), o.getString("title")));
            }

            JSONArray jArrayCitys = jobj.getJSONArray("citys");
            for (int i = 0; i < jArrayCitys.length(); i++) {
                JSONObject o = jArrayCitys.getJSONObject(i);
                AppState.cityList.add(new IdName(o.getInt("id"), o.getString("name")));
            }


            //;سالم و پلمپ/ضربه خورده/رنگ شده
            AppState.bodyConditions.add(new IdName(0,"سالم و پلمپ"));
            AppState.bodyConditions.add(new IdName(1,"ضربه خورده"));
            AppState.bodyConditions.add(new IdName(2,"رنگ شده"));

            //;مالکیت/منطقه آزاد/گذر موقت
            AppState.plateTypes.add(new IdName(0,"ملی"));
            AppState.plateTypes.add(new IdName(1,"منطقه آزاد"));
            AppState.plateTypes.add(new IdName(2,"گذر موقت"));

            //;دنده ای/اتوماتیک
            AppState.gearTypes.add(new IdName(0,"دنده ای"));
            AppState.gearTypes.add(new IdName(1,"اتوماتیک"));


            // Ids run from 1 to 12, each labelled with its month count. After the reverse, the
            // first entry is id 12.
            for (int i = 1; i <13 ; i++) {
                AppState.insuranceMonths.add(new IdName(i, i + " ماه ")); }
                Collections.reverse(AppState.insuranceMonths);

                AppState.advertTypes.add(new IdName(0,"آگهی فروش"));
                AppState.advertTypes.add(new IdName(1,"آگهی خرید"));

                // A new advert has advertId of zero or less. For it, the "advert", "advertinfo",
                // "brand" and "cartype" keys are never read.
                if(Activity_addAdvert.advertId >0) {

                JSONArray jarryAdvert = jobj.getJSONArray("advert");
                for (int i = 0; i < jarryAdvert.length(); i++) {
                    JSONObject o = jarryAdvert.getJSONObject(i);
                    // Every entry writes the same pickerData fields, so with several entries the
                    // last one wins.
                    Activity_addAdvert.pickerData.typeId = o.getInt("type");
                    Activity_addAdvert.pickerData.cityId = o.getInt("city");
                    Activity_addAdvert.pickerData.groupId = o.getInt("groupcar");
                    Activity_addAdvert.pickerData.brandId = o.getInt("gid_brand");
                    Activity_addAdvert.pickerData.carTypeId = o.getInt("gid_type");
                    Activity_addAdvert.pickerData.modelId = o.getInt("gid_model");
                    Activity_addAdvert.pickerData.title = o.getString("title");
                    Activity_addAdvert.pickerData.description = o.getString("descript");
                    Activity_addAdvert.pickerData.price = o.getLong("price");

                    // An empty "images" value (an advert without photos) fills no slot; split
                    // would turn it into one empty piece.
                    String images = o.getString("images");
                    String[] imageNames = images.isEmpty() ? new String[0] : images.split("☻");

                    // A new array of the same length drops any paths from an earlier load while
                    // keeping the slot count.
                    Activity_addAdvert.imagePaths = new String[Activity_addAdvert.imagePaths.length];
                    // All five slots are reset to empty before the saved images are marked.
                    AdvertFormPage.slotFlags = new int[]{0, 0, 0, 0, 0};

                    // Slot indexes line up across imagePaths, slotFlags and menuItems. The
                    // response must therefore hold no more names than the shortest of these
                    // arrays.
                    for (int slot = 0; slot < imageNames.length; slot++) {
                        Activity_addAdvert.imagePaths[slot] = imageNames[slot];
                        AdvertFormPage.slotFlags[slot] = 1;
                        // photoCount ends at the number of names. With no names the loop does not
                        // run and photoCount keeps its previous value.
                        AdvertFormPage.photoCount = slot + 1;

                        AppState.menuItems[slot] = imageNames[slot];
                    }

                }


                JSONArray jarrayAdvertInfo = jobj.getJSONArray("advertinfo");
                for (int i = 0; i < jarrayAdvertInfo.length(); i++) {
                    JSONObject o = jarrayAdvertInfo.getJSONObject(i);

                    // As with "advert", each entry overwrites these fields, so the last entry's
                    // values remain.
                    Activity_addAdvert.pickerData.badaneId = o.getInt("badane");
                    Activity_addAdvert.pickerData.kilometer = o.getInt("kilometer");
                    Activity_addAdvert.pickerData.gasId = o.getInt("gas");
                    Activity_addAdvert.pickerData.bimeh = o.getInt("bimeh");
                    Activity_addAdvert.pickerData.colorExtId = o.getInt("colorext");
                    Activity_addAdvert.pickerData.colorIntId = o.getInt("colorint");
                    Activity_addAdvert.pickerData.shasyId = o.getInt("shasy");
                    Activity_addAdvert.pickerData.pelakId = o.getInt("pelak");
                    Activity_addAdvert.pickerData.gearId = o.getInt("gear");

                }

                JSONArray jArrayBrand = jobj.getJSONArray("brand");
                for (int i = 0; i < jArrayBrand.length(); i++) {
                    JSONObject o = jArrayBrand.getJSONObject(i);
                    // Brands are only appended here and are not cleared first, unlike carTypes
                    // below.
                    AppState.brands.add(new IdName(o.getInt("id"), o.getString("title")));

                }
                // carTypes is also emptied here before it is refilled.
                if (AppState.carTypes != null)
                    AppState.carTypes.clear();

                JSONArray jArrayCar = jobj.getJSONArray("cartype");
                for (int i = 0; i < jArrayCar.length(); i++) {
                    JSONObject o = jArrayCar.getJSONObject(i);
                    AppState.carTypes.add(new IdName(o.getInt("id"), o.getString("title")));

                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other exceptions thrown above propagate out of
            // onResponse.
            e.printStackTrace();

            dialog.dismiss();
            // The screen closes without the permission request and pager setup below.
            advert.finish();
            return;
        }

        Activity_addAdvert activity = advert;
        // Request code 1 identifies this request when Android delivers the result to the
        // activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(Objects.requireNonNull(activity),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);

        // The pager is stored in a static field and set up only after the parse succeeds.
        Activity_addAdvert.viewPager = activity.findViewById(R.id.view_pager_addadvert);
        Activity_addAdvert.viewPager.setAdapter(new AddAdvertPagerAdapter(activity));
        Activity_addAdvert.viewPager.setCurrentItem(0);

    }
}
