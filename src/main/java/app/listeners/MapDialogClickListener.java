/*
 * Shows the selected showroom's location in a map dialog. The click handler parses coordinates and
 * the address from Activity_detailnamayeshgah.selectedItem, builds the dialog and asks the MapView
 * for its map. MapReadyCallback then loads a style, and StyleLoadedCallback registers a marker
 * icon, places one symbol at the point and animates the camera to it. The stages pass state
 * through the activity's mapView, map and mapStyle fields, set in that order, so each must be set
 * before the next stage reads it.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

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
        String[] coordinates = Activity_detailnamayeshgah.selectedItem.location.split(",");
        // A value without a comma or with non-numeric parts opens no dialog. For example,
        // "32.87,59.22" gives latitude 32.87 and longitude 59.22.
        LatLng latLng;
        try {
            latLng = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // Returning here leaves the dialog created but never shown.
            return;
        }
        dialog.setContentView(R.layout.dialog_map);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Overwrites any mapView kept from an earlier click. The later callbacks read this field,
        // not a local variable.
        activity.mapView = dialog.findViewById(R.id.map_view);
        ((FontTextView) dialog.findViewById(R.id.txt_address)).setText(Activity_detailnamayeshgah.selectedItem.address);
        // The MapView gets onCreate, fed with the activity's saved state, before getMapAsync is
        // called.
        activity.mapView.onCreate(activity.savedInstanceStates);
        activity.mapView.getMapAsync(new MapReadyCallback(this, latLng));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    /**
     * Carries the parsed point from the click into the map stage; it keeps the listener only to
     * reach the activity.
     */
    public static class MapReadyCallback implements OnMapReadyCallback {
        public final MapDialogClickListener listener;
        public final LatLng location;

        public MapReadyCallback(MapDialogClickListener listener, LatLng location) {
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void onMapReady(MapboxMap mapboxMap) {
            // Stored first, because StyleLoadedCallback reads map back from the
            // activity.
            listener.activity.map = mapboxMap;
            Style.Builder styleBuilder = new Style.Builder();
            styleBuilder.fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json");
            mapboxMap.setStyle(styleBuilder, new StyleLoadedCallback(this));
        }

        public static class StyleLoadedCallback implements Style.OnStyleLoaded {
            public final MapReadyCallback ready;

            public StyleLoadedCallback(MapReadyCallback ready) {
                this.ready = ready;
            }

            @Override
            public void onStyleLoaded(Style style) {
                Activity_detailnamayeshgah activity = ready.listener.activity;
                activity.mapStyle = style;
                LatLng coord = ready.location;
                Drawable icon = activity.getResources().getDrawable(ir.zallenex.mapsdk.R.drawable.mapbox_marker_icon_default);
                // Registers the icon under the id that the symbol below refers to, so the two
                // strings must match.
                style.addImage("sample_image_id", icon);
                // The manager takes mapView, map and mapStyle, which the
                // earlier callbacks set in that order.
                SymbolManager manager = new SymbolManager(activity.mapView, activity.map, activity.mapStyle);

                // Icons may overlap other symbols and stay aligned with the screen rather than
                // with the map when it rotates.
                manager.setIconAllowOverlap(Boolean.TRUE);
                manager.setIconRotationAlignment("viewport");
                SymbolOptions symbol = new SymbolOptions();
                symbol.withLatLng(coord);
                symbol.withIconImage("sample_image_id");
                symbol.withIconSize(1f);
                // Centres on the point at zoom 14. The camera moves while the symbol is being
                // created.
                activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(coord, 14d));
                manager.create(symbol);
            }
        }
    }
}
