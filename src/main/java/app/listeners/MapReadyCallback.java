/*
 * Once the Mapbox map is ready, loads a remote vector style, then places one marker at the given
 * location and animates the camera there at zoom 14. The map, style and map view are shared
 * through the activity's fields, and the symbol manager is built from them. Everything after
 * setStyle runs later in the style-loaded callback, so the marker and camera move happen only once
 * the style has loaded.
 */
package app.listeners;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.zallenex.mapsdk.R;

public class MapReadyCallback implements OnMapReadyCallback {

    public final Activity_rezerv_market activity;
    public final LatLng location;

    public MapReadyCallback(Activity_rezerv_market activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // The map is stored on the activity first because the style callback reads it back from
        // activity.mapboxMap.
        activity.mapboxMap = mapboxMap;
        Style.Builder builder = new Style.Builder();
        builder.fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json");
        mapboxMap.setStyle(builder, new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // The style is stored before the SymbolManager is built because the manager is
                // constructed from activity.style.
                activity.style = style;
                // The image is registered under the same id that withIconImage names below, so the
                // two strings must match for the marker to draw.
                style.addImage("sample_image_id", activity.getResources().getDrawable(R.drawable.mapbox_marker_icon_default));
                SymbolManager symbolManager = new SymbolManager(activity.mapView, activity.mapboxMap, activity.style);
                // Allowing overlap keeps the marker drawn when it collides with other symbols;
                // viewport alignment keeps the icon upright as the map rotates.
                symbolManager.setIconAllowOverlap(true);
                symbolManager.setIconRotationAlignment("viewport");
                SymbolOptions symbolOptions = new SymbolOptions();
                symbolOptions.withLatLng(location);
                symbolOptions.withIconImage("sample_image_id");
                symbolOptions.withIconSize(1.0f);
                activity.mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 14.0));
                symbolManager.create(symbolOptions);
            }
        });
    }

}
