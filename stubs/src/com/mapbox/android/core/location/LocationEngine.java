// Stand-in for com.mapbox.android.core.location.LocationEngine (Mapbox Core Location): a source of
// device locations.
package com.mapbox.android.core.location;

import android.os.Looper;

public interface LocationEngine {
    /** Reports the last known location once, or a failure when there is none. */
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback);

    /** Reports each new location on the looper's thread. */
    void requestLocationUpdates(LocationEngineRequest request,
                                LocationEngineCallback<LocationEngineResult> callback, Looper looper);

    /** Stops the updates requested with the callback. */
    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);
}
