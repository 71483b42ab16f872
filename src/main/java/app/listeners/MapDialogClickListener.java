package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Opens a dialog with a map centred on the showroom's location and the showroom address shown
 * below it.
 */
public class MapDialogClickListener implements View.OnClickListener {
    public final Activity_detailnamayeshgah activity;

    public MapDialogClickListener(Activity_detailnamayeshgah activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(activity.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Location is stored as "latitude,longitude"
        String[] coordinates = Activity_detailnamayeshgah.showroom.location.split(",");
        // A value without a comma makes coordinates[1] throw ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException. For example, "32.87,59.22" gives latitude
        // 32.87 and longitude 59.22.
        LatLng latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
        dialog.setContentView(R.layout.dialog_map);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The map view is kept on the activity so the later callbacks can reach it.
        activity.dialogHelper = dialog.findViewById(R.id.map_view);
        ((FontTextView) dialog.findViewById(R.id.txt_address)).setText(Activity_detailnamayeshgah.showroom.address);
        // onCreate must run with the saved state before the map is requested asynchronously.
        activity.dialogHelper.onCreate(activity.savedState);
        activity.dialogHelper.getMapAsync(new MapReadyCallback(this, latLng));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Runs once the map is ready. It stores the map on the activity and loads the style from the
     * given URL.
     */
    public static class MapReadyCallback implements d.k.b.n.t {
        public final MapDialogClickListener listener;
        public final LatLng lng;

        public MapReadyCallback(MapDialogClickListener listener, LatLng lng) {
            this.listener = listener;
            this.lng = lng;
        }

        @Override
        public void a(d.k.b.n.q mapboxMap) {
            // Stored first, because StyleLoadedCallback reads sessionHelper back from the
            // activity.
            listener.activity.sessionHelper = mapboxMap;
            d.k.b.n.y.b_2 styleBuilder = new d.k.b.n.y.b_2();
            styleBuilder.d = "https://zallenex.ir/vector/styles/main/main_mobile_style.json";
            mapboxMap.h(styleBuilder, new StyleLoadedCallback(this));
        }

        /**
         * Runs after the style loads. It registers the marker image, places a single marker at the
         * location and moves the camera there.
         */
        public static class StyleLoadedCallback implements d.k.b.n.y.c_2 {
            public final MapReadyCallback ready;

            public StyleLoadedCallback(MapReadyCallback ready) {
                this.ready = ready;
            }

            @Override
            public void a(d.k.b.n.y style) {
                Activity_detailnamayeshgah activity = ready.listener.activity;
                activity.requestHelper = style;
                LatLng coord = ready.lng;
                Drawable icon = activity.getResources().getDrawable(ir.zallenex.mapsdk.R.drawable.mapbox_marker_icon_default);
                // The image is registered under "sample_image_id" before the symbol refers to it
                // by that id.
                style.b("sample_image_id", icon);
                // The manager takes dialogHelper, sessionHelper and requestHelper, which the
                // earlier callbacks set in that order.
                d.k.b.q.a.k_2 manager = new d.k.b.q.a.k_2(activity.dialogHelper, activity.sessionHelper, activity.requestHelper);

                manager.f(Boolean.TRUE);
                manager.g("viewport");
                d.k.b.q.a.l symbol = new d.k.b.q.a.l();
                symbol.a(coord);
                symbol.c = "sample_image_id";
                symbol.b = 1f;
                activity.sessionHelper.a(d.i.b.c.v.h_2.t(coord, 14d));
                manager.a(symbol);
            }
        }
    }
}
