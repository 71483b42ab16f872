// Stand-in for com.mapbox.mapboxsdk.maps.MapView (Mapbox Maps SDK 9, also shipped by the Map.ir
// fork as ir.zallenex.sdk_map.maps.MapView). The real view renders with native code that cannot run
// here, so this one draws nothing; it owns a MapboxMap, hands it to getMapAsync callbacks once
// onCreate has run, and saves and restores the camera.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String CAMERA_LATITUDE = "mapbox_camera_latitude";
    private static final String CAMERA_LONGITUDE = "mapbox_camera_longitude";
    private static final String CAMERA_ZOOM = "mapbox_camera_zoom";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap = new MapboxMap(handler);
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the map, restoring the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(CAMERA_ZOOM)) {
            final CameraPosition saved = new CameraPosition(new LatLng(
                    savedInstanceState.getDouble(CAMERA_LATITUDE), savedInstanceState.getDouble(CAMERA_LONGITUDE)),
                    savedInstanceState.getDouble(CAMERA_ZOOM));
            mapboxMap.animateCamera(mapboxMap -> saved);
        }
        created = true;
        deliverMap();
    }

    /** The callback gets the map on the main thread once the map has been made by onCreate. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapboxMap.destroyed) {
            return;
        }
        pendingCallbacks.add(callback);
        // The real view calls the callback at once when the map already exists, but here it always
        // runs later from the main-thread queue.
        if (created) {
            deliverMap();
        }
    }

    private void deliverMap() {
        handler.post(() -> {
            while (!mapboxMap.destroyed && !pendingCallbacks.isEmpty()) {
                pendingCallbacks.remove(0).onMapReady(mapboxMap);
            }
        });
    }

    // Nothing is drawn, so there is no rendering to start, resume, pause or stop.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /** No tile or image caches are kept, so there is nothing to release. */
    public void onLowMemory() {
    }

    public void onDestroy() {
        mapboxMap.destroyed = true;
        pendingCallbacks.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        outState.putDouble(CAMERA_LATITUDE, camera.target.getLatitude());
        outState.putDouble(CAMERA_LONGITUDE, camera.target.getLongitude());
        outState.putDouble(CAMERA_ZOOM, camera.zoom);
    }
}
