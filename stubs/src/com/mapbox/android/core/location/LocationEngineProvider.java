// Stand-in for com.mapbox.android.core.location.LocationEngineProvider (Mapbox Core Location): the
// engine on the platform's LocationManager, which is what the real provider falls back to without
// Google Play services.
package com.mapbox.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds an engine on the platform LocationManager only; the engine keeps each callback's listener
 * in a map so removeLocationUpdates can unregister it, and getLastLocation picks the newest fix by
 * time across all providers.
 */
public final class LocationEngineProvider {
    private LocationEngineProvider() {
    }

    public static LocationEngine getBestLocationEngine(Context context) {
        return new PlatformLocationEngine(
                (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
    }

    private static final class PlatformLocationEngine implements LocationEngine {
        private final LocationManager locationManager;
        private final Map<LocationEngineCallback<LocationEngineResult>, LocationListener> listeners = new HashMap<>();

        PlatformLocationEngine(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        @Override
        public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) {
            Location newest = null;
            try {
                for (String provider : locationManager.getAllProviders()) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            } catch (SecurityException e) {
                callback.onFailure(e);
                return;
            }
            if (newest != null) {
                callback.onSuccess(LocationEngineResult.create(newest));
            } else {
                callback.onFailure(new Exception("Last location unavailable"));
            }
        }

        @Override
        public void requestLocationUpdates(LocationEngineRequest request,
                                           final LocationEngineCallback<LocationEngineResult> callback, Looper looper) {
            List<String> providers = locationManager.getAllProviders();
            // Only one provider is used: GPS for high accuracy when present, else network, else
            // passive.
            String provider = request.getPriority() == LocationEngineRequest.PRIORITY_HIGH_ACCURACY
                    && providers.contains(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER
                    : providers.contains(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.PASSIVE_PROVIDER;
            LocationListener listener = location -> callback.onSuccess(LocationEngineResult.create(location));
            listeners.put(callback, listener);
            try {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            } catch (SecurityException e) {
                callback.onFailure(e);
            }
        }

        @Override
        public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
            LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                locationManager.removeUpdates(listener);
            }
        }
    }
}
