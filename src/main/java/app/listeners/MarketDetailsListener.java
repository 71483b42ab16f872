/*
 * Builds the market reservation screen from the market details response. Parsed fields go into
 * activity.dataHelper and brands go into activity.groups. Then hourly slots are added, the header
 * is filled, the sheet and submit views get their listeners, and the map is set up from the
 * location text. A JSON error dismisses the dialog and finishes the activity before any view is
 * touched.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import app.model.IdName;
import app.model.MarketItem;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;

import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;

public class MarketDetailsListener implements Response.Listener<String> {
    public final Activity_rezerv_market activity;
    public final ProgressDialog dialog;

    public MarketDetailsListener(Activity_rezerv_market activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        dialog.dismiss();
        try {
            JSONObject object = new JSONObject(response);
            // The id and mobile values are read but not kept. The calls still throw if either key
            // is missing, which fails the whole response.
            object.getInt("id");
            activity.dataHelper.name = object.getString("name");
            object.getString("mobile");
            activity.dataHelper.image = object.getString("image");
            activity.dataHelper.address = object.getString("address");
            activity.dataHelper.title = object.getString("title");
            // The location string is kept in the fuel field and split into coordinates further
            // down.
            activity.dataHelper.fuel = object.getString("location");
            JSONArray cars = object.getJSONArray("brand");
            for (int k = 0; k < cars.length(); k++) {
                JSONObject brand = cars.getJSONObject(k);
                // Groups are appended rather than cleared, so they build up if this runs more than
                // once.
                activity.groups.add(new IdName(brand.getInt("id"), brand.getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.finish();
            return;
        }
        // reservable hours 8:00 to 21:00
        for (int i = 0; i < 24; i++) {
            // Hours 8 through 21 qualify, giving 14 slots. Hours below 10 get a leading zero, so 8
            // yields "08:00" and 13 yields "13:00".
            if (i >= 8 && i < 22) {
                if (i < 10) {
                    activity.reservations.add(new MarketItem(i, 1, "0" + i + ":00"));
                } else {
                    activity.reservations.add(new MarketItem(i, 1, i + ":00"));
                }
            }
        }
        ImageView imageView = (ImageView) activity.findViewById(R.id.img_image);
        // The image name is appended to a fixed base path, and Picasso loads it asynchronously
        // with no callback.
        Picasso.with(activity.context).load("https://api-host.example/api/images/" + activity.dataHelper.image)
                .into(imageView, null);
        ((FontTextView) activity.findViewById(R.id.txt_title)).setText(activity.dataHelper.title);
        ((FontTextView) activity.findViewById(R.id.txt_infocarvahs)).setText(activity.dataHelper.address + " - " + activity.dataHelper.name);
        FontTextView brandView = (FontTextView) activity.findViewById(R.id.txt_brand);
        // clockView, nameInput and descriptionInput are stored on the activity. brandView stays
        // local and is passed directly to the listeners that take it.
        activity.clockView = (FontTextView) activity.findViewById(R.id.txt_clock);
        activity.nameInput = (EditText) activity.findViewById(R.id.edt_name);
        activity.descriptionInput = (EditText) activity.findViewById(R.id.edt_desc);
        // The brand sheet, the type sheet and the submit listener all share the same brandView
        // instance.
        activity.findViewById(R.id.sheet_brand).setOnClickListener(new RezervGroupSheetClickListener(activity, brandView));
        activity.findViewById(R.id.sheet_typecar).setOnClickListener(new ListPickerClickListener(activity, brandView));
        activity.findViewById(R.id.sheet_date).setOnClickListener(new RezervMarketClickListener(activity));
        activity.findViewById(R.id.txt_sendmarket).setOnClickListener(new RezervSubmitClickListener(activity, brandView));
        // location is stored as "latitude,longitude"
        String[] tmps = activity.dataHelper.fuel.split(",");
        // Expects "lat,lng", for example "35.5,51.25". An empty value, a missing comma or a
        // non-numeric part leaves the map unset; the rest of the form still works.
        final LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(tmps[0]), Double.parseDouble(tmps[1]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return;
        }
        // This is reached only when both coordinates parsed, so the map is created only for a
        // valid location.
        activity.mapView = ((MapView) activity.findViewById(R.id.map_view));
        // The MapView's lifecycle must start with onCreate, using the activity's saved state,
        // before getMapAsync. MapReadyCallback then receives the parsed position.
        activity.mapView.onCreate(activity.savedInstanceState);
        activity.mapView.getMapAsync(new MapReadyCallback(activity, latLng));
    }
}
