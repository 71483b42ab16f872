/*
 * Handles the car wash screen's first server reply. It parses three JSON arrays into the
 * activity's branch, brand and slide lists, fills hourly reservation slots, wires the form views
 * and their click listeners, and builds an auto-cycling image slider. Data flows one way, from the
 * reply into fields owned by the activity, which the sheet listeners and the submit request later
 * read. A JSON error closes the screen before the slots, views or slider are set up.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;

import com.android.volley.Response;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import app.model.AdvertInfo;
import app.model.CarvashItem;
import app.model.IdName;
import app.model.MarketItem;
import app.model.Slider;
import app.util.LayoutUtil;
import app.util.SliderAdapter;
import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarvashDataResponseListener implements Response.Listener {
    private final Activity_carvash activity;
    private final ProgressDialog dialog;

    public CarvashDataResponseListener(Activity_carvash activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is declared raw, so the reply arrives as Object and is cast here; a
        // non-String reply would throw ClassCastException.
        String sliderData = (String) response;
        Log.e("martis=> ", sliderData);
        // Dismissing before parsing closes the dialog on both the success path and the failure
        // path.
        dialog.dismiss();
        try {
            JSONObject jobj = new JSONObject(sliderData);
            JSONArray cars = jobj.getJSONArray("carvash");
            for (int i = 0; i < cars.length(); i++) {
                JSONObject c = cars.getJSONObject(i);
                // Each carvash entry must supply id, name, address and phone, and the fifth field
                // is a single space.
                activity.slots.add(new CarvashItem(c.getInt("id"), c.getString("name"), c.getString("address"), c.getString("phone"), " "));
            }
            JSONArray brands = jobj.getJSONArray("brand");
            for (int i = 0; i < brands.length(); i++) {
                JSONObject c = brands.getJSONObject(i);
                activity.items.add(new IdName(c.getInt("id"), c.getString("title")));
            }
            JSONArray slides = jobj.getJSONArray("slidercarvash");
            for (int i = 0; i < slides.length(); i++) {
                JSONObject c = slides.getJSONObject(i);
                // Only the image is taken from each slide; its title is set to a space and its
                // number to 0.
                activity.services.add(new Slider(c.getString("image"), " ", 0));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            // A missing key or a wrong type ends the screen, but items added to the lists before
            // the failure stay there.
            activity.finish();
            return;
        }
        // hourly time slots from 08:00 to 21:00
        for (int i = 8; i < 22; i++) {
            // Hours 8 and 9 pass a "0" prefix to formatTime, while 10 through 21 are written
            // directly, so 15 gives "15:00". Every slot uses the hour as its id.
            if (i < 10) {
                activity.reservations.add(new MarketItem(i, 1, LayoutUtil.formatTime("0", i, ":00")));
            } else {
                activity.reservations.add(new MarketItem(i, 1, i + ":00"));
            }
        }
        final FontTextView shobe = (FontTextView) activity.findViewById(R.id.txt_shobe);
        final FontTextView brand = (FontTextView) activity.findViewById(R.id.txt_brand);
        FontTextView date = (FontTextView) activity.findViewById(R.id.txt_date);
        // These are stored on the activity rather than locally, so they outlive this callback.
        activity.dateText = (FontTextView) activity.findViewById(R.id.txt_clock);
        activity.plateInput = (EditText) activity.findViewById(R.id.edt_name);
        activity.nameInput = (EditText) activity.findViewById(R.id.edt_desc);
        // Every listener gets the activity, and the branch, brand and send listeners also get the
        // label view they work with.
        activity.findViewById(R.id.sheet_shobe).setOnClickListener(new CarvashSheetListener(activity, shobe));
        activity.findViewById(R.id.sheet_brand).setOnClickListener(new CarwashSheetClick(activity, brand));
        activity.findViewById(R.id.sheet_date).setOnClickListener(new CarwashDateClick(activity));
        activity.findViewById(R.id.txt_sendcarvash).setOnClickListener(new CarWashClickListener(activity, brand));
        //create Slider
        SliderView sliderView = activity.findViewById(R.id.imageSlidercarvash);
        final SliderAdapter adapter = new SliderAdapter(activity.context);
        // The slides come from services, which the loop above filled, so a reply with no
        // slidercarvash entries leaves the slider empty.
        for (int j = 0; j < activity.services.size(); j++) {
            AdvertInfo advertInfo = new AdvertInfo();
            advertInfo.title = activity.services.get(j).title;
            // No full-screen image list for these slides; an empty price makes a tap do nothing.
            advertInfo.price = "";
            // The image URL is the fixed images base with the slide's image name appended.
            String slide_url = LayoutUtil.buildUrl("https://app-server.example/api/images/").append(activity.services.get(j).image).toString();
            advertInfo.model = slide_url;
            adapter.items.add(advertInfo);
            adapter.notifyDataSetChanged();
        }
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.startAutoCycle();
    }
}
