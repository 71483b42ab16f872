/*
 * Parses the startup payload on the splash screen and appends to shared AppState lists: sliders to
 * providers, latest adverts to banners, latest news to offers and settings to cities. It then sets
 * the account's active state from "status", stores two date strings, and posts OpenMainRunnable
 * after 100 ms. The lists are appended to, not cleared. Any JSONException in the outer block shows
 * an error toast and skips posting the runnable, while entries parsed before the failure stay in
 * AppState.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;

import com.android.volley.Response;

import app.model.AdvertItem;
import app.model.CodeTitle;
import app.model.NewsItem;
import app.model.Slider;
import app.util.AppState;
import ir.torlario.bazarkhodro.Splash;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashResponseListener implements Response.Listener {

    public final Splash activity;

    public SplashResponseListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object respStr) {
        String str = (String) respStr;
        try {
            JSONObject obj = new JSONObject(str);
            JSONArray arraySliders = obj.getJSONArray("sliders");
            for (int j = 0; j < arraySliders.length(); j++) {
                JSONObject object = arraySliders.getJSONObject(j);
                Slider slide = new Slider(object.getString("image"), object.getString("link"), object.getInt("type"));
                AppState.providers.add(slide);
            }

            JSONArray lstAdvertArray = obj.getJSONArray("lastadvert");
            for (int j = 0; j < lstAdvertArray.length(); j++) {
                JSONObject object = lstAdvertArray.getJSONObject(j);
                // The fixed "-" and the two trailing zeros fill constructor arguments that
                // lastadvert entries do not supply.
                AppState.banners.add(new AdvertItem(object.getInt("id"), object.getInt("type"), object.getString("title"), object.getString("gid_model"), object.getString("dater"), object.getString("price"), object.getString("images"), "-", object.getInt("vip"), object.getString("city"), 0, 0));
            }

            JSONArray laststArray = obj.getJSONArray("lastnews");
            for (int j = 0; j < laststArray.length(); j++) {
                JSONObject object = laststArray.getJSONObject(j);
                AppState.offers.add(new NewsItem(object.getInt("id"), object.getString("images"), object.getString("title"), object.getString("dater"), object.getString("descript"), object.getString("writer")));
            }

            JSONArray citiesarray = obj.getJSONArray("allsetting");
            for (int j = 0; j < citiesarray.length(); j++) {
                JSONObject object = citiesarray.getJSONObject(j);
                // Each allsetting entry stores value_ as the code and key_ as the title.
                AppState.cities.add(new CodeTitle(object.getInt("value_"), object.getString("key_")));
            }

            try {
                // Status is read in its own try, so a missing or non-integer status only sets the
                // active state to 0 instead of aborting the whole parse.
                int activestate = obj.getInt("status");
                // A status of 0 also writes userid 0 into the "setting" preferences; any other
                // value is saved as the active state unchanged.
                if (activestate == 0) {
                    activity.utils.setActiveState(activity.context, 0);
                    SharedPreferences.Editor editor = activity.context.getSharedPreferences("setting", 0).edit();
                    editor.putInt("userid", 0);
                    editor.apply();
                    activity.utils.setActiveState(activity.context, 0);
                } else {
                    activity.utils.setActiveState(activity.context, activestate);
                }
            } catch (JSONException e) {
                activity.utils.setActiveState(activity.context, 0);
            }

            // Both date keys are required: if either is missing, the outer catch runs and the
            // runnable is never posted, though the lists and active state are already set.
            AppState.referenceDate = obj.getString("currentdate");
            AppState.token = obj.getString("currentdatefa");

            // Handler() binds to the calling thread's looper; Volley delivers responses on the
            // main thread by default, so the runnable runs there 100 ms later.
            new Handler().postDelayed(new OpenMainRunnable(this), 100);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.utils.showToast(activity.context, "خطایی در سرور بوجود آمده دوباره تلاش کنید", AppState.activeStateOn);
        }
    }
}
