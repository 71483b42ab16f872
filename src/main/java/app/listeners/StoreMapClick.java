/*
 * Shows the store's location on a map inside a dialog. The click parses storeData.location into a
 * LatLng, then fills the dialog with the map view and the store's address and asks the map for its
 * instance. Once the style loads, a marker is drawn at the store and the camera zooms there. The
 * map view, map and style are kept in activity fields, which the callbacks read back.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import ir.torlario.bazarkhodro.Activity_detailStore;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class StoreMapClick implements View.OnClickListener {
    private final Activity_detailStore activity ;
    @Override
    public void onClick(View view) {
        // The dialog is created before the location is parsed, but it is only shown when parsing
        // succeeds.
        Dialog dialog = new Dialog(activity.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // location must be "lat,lng" with latitude first, e.g. "1.5,2.25" gives LatLng(1.5, 2.25).
        // Fewer than two parts or a non-number opens no dialog.
        String[] s = activity.storeData.location.split(",");
        // The value is final so the nested callbacks can capture it.
        final LatLng shopLog;
        try {
            shopLog = new LatLng(
                    Double.parseDouble(s[0]) ,
                    Double.parseDouble(s[1])
            );
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return;
        }
        dialog.setContentView(R.layout.dialog_map);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The map view is taken from the dialog's layout, so it exists only after setContentView
        // above.
        activity.mapView = (MapView) dialog.findViewById(R.id.map_view);

        ((FontTextView) dialog.findViewById(R.id.txt_address)).setText(activity.storeData.address);

        // onCreate must run on the MapView before getMapAsync, and it is given the activity's
        // savedState.
        activity.mapView.onCreate(activity.savedState);
        // mapboxMap is set in the outer callback and mapStyle in the inner one. The marker code
        // reads both, so it has to stay innermost.
        activity.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap manager) {
                activity.mapboxMap = manager;
                Style.Builder styleBuilder = new Style.Builder();
                styleBuilder.fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json");
                activity.mapboxMap.setStyle(
                        styleBuilder
                        , new Style.OnStyleLoaded() {
                            @Override
                            public void onStyleLoaded(Style notifier) {
                                activity.mapStyle = notifier;
                                // This id must match the symbol's icon image below, or the symbol has no
                                // registered image.
                                activity
                                        .mapStyle
                                        .addImage(
                                                "sample_image_id",
                                                activity.getResources()
                                                        .getDrawable(ir.zallenex.mapsdk.R.drawable.mapbox_marker_icon_default)
                                        );
                                // The SymbolManager is made only once the style has loaded, since
                                // it needs mapView, mapboxMap and mapStyle together.
                                SymbolManager agent = new SymbolManager(
                                        activity.mapView
                                        ,
                                        activity.mapboxMap
                                        ,
                                        activity.mapStyle
                                );
                                // Allowing overlap keeps the marker drawn even when it collides
                                // with other symbols, and viewport alignment keeps it upright when
                                // the map rotates.
                                agent.setIconAllowOverlap(Boolean.TRUE);
                                agent.setIconRotationAlignment("viewport");
                                SymbolOptions symbol = new SymbolOptions();
                                symbol.withLatLng(shopLog);
                                symbol.withIconImage("sample_image_id");
                                symbol.withIconSize(1.0F);
                                // The camera centres on the store at zoom 14.0, with an animation
                                // rather than a jump.
                                activity.mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(shopLog, 14.0D));
                                agent.create(symbol);
                            }
                        }
                );
            }
        });
        // The animation style is set on the window attributes before show, so it applies to this
        // dialog's enter and exit.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public StoreMapClick(Activity_detailStore storeHolder) {
        activity = storeHolder ;
    }
}
