// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox Maps SDK 9): the map behind a MapView;
// it loads a style, keeps the camera position and owns the location component.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;

public final class MapboxMap {
    private final Handler handler;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private Style style;
    private LocationComponent locationComponent;
    boolean destroyed;

    MapboxMap(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts loading the style; onStyleLoaded runs later on the main thread, unless another style
     * was set meanwhile or the map was destroyed. The previous style stops being fully loaded.
     */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        if (style != null) {
            style.fullyLoaded = false;
        }
        final Style loading = new Style(builder);
        style = loading;
        handler.post(() -> {
            if (destroyed || style != loading) {
                return;
            }
            loading.fullyLoaded = true;
            if (callback != null) {
                callback.onStyleLoaded(loading);
            }
        });
    }

    /** Moves the camera to the update's position. */
    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once in this stub, while the Mapbox SDK's animateCamera moves it
        // over a default duration, so getCameraPosition there changes gradually.
        cameraPosition = update.getCameraPosition(this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public LocationComponent getLocationComponent() {
        if (locationComponent == null) {
            locationComponent = new LocationComponent(this);
        }
        return locationComponent;
    }
}
