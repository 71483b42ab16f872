// Stand-in for com.mapbox.mapboxsdk.location.LocationComponent (Mapbox Maps SDK 9): the user's
// location on a map. Once activated and enabled it keeps the latest location, and in
// CameraMode.TRACKING it keeps the map's camera on that location.
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public final class LocationComponent {
    private static final long DEFAULT_INTERVAL_MILLIS = 1000;

    private final MapboxMap mapboxMap;
    private final List<OnLocationClickListener> onLocationClickListeners = new ArrayList<>();
    private boolean activated;
    private boolean enabled;
    private Style style;
    private LocationComponentOptions options;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location lastLocation;

    public LocationComponent(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        style = activationOptions.style;
        // An unset locationComponentOptions stays null here, whereas the real component falls back
        // to the options of the default mapbox_LocationComponent style.
        options = activationOptions.locationComponentOptions;
        if (!activated && activationOptions.useDefaultLocationEngine) {
            LocationEngine engine = LocationEngineProvider.getBestLocationEngine(activationOptions.context);
            LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
                @Override
                public void onSuccess(LocationEngineResult result) {
                    // Updates keep arriving while the component is disabled and are only dropped
                    // here, whereas the real component stops its location engine when disabled.
                    if (enabled && result.getLastLocation() != null) {
                        forceLocationUpdate(result.getLastLocation());
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                }
            };
            engine.requestLocationUpdates(new LocationEngineRequest.Builder(DEFAULT_INTERVAL_MILLIS).build(),
                    callback, Looper.getMainLooper());
            engine.getLastLocation(callback);
        }
        activated = true;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        checkActivation();
        enabled = isEnabled;
        followLocation();
    }

    public void setCameraMode(int cameraMode) {
        checkActivation();
        this.cameraMode = cameraMode;
        followLocation();
    }

    public void setRenderMode(int renderMode) {
        checkActivation();
        // The mode is only stored, because this stub draws no location icon; in the real component
        // it changes how the location is drawn.
        this.renderMode = renderMode;
    }

    /** Shows this location as the user's, whatever location engine is in use. */
    public void forceLocationUpdate(Location location) {
        checkActivation();
        lastLocation = location;
        followLocation();
    }

    public void addOnLocationClickListener(OnLocationClickListener listener) {
        // Listeners are kept but never called, since nothing is drawn to tap, whereas the real
        // component calls them when the location icon is tapped.
        onLocationClickListeners.add(listener);
    }

    private void followLocation() {
        if (enabled && cameraMode == CameraMode.TRACKING && lastLocation != null) {
            mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                    mapboxMap.getCameraPosition().zoom));
        }
    }

    private void checkActivation() {
        if (!activated) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before calling this method.");
        }
    }
}
