// Stand-in for com.mapbox.android.core.location.LocationEngineResult (Mapbox Core Location): the
// location(s) a location engine reports.
package com.mapbox.android.core.location;

import android.location.Location;

public final class LocationEngineResult {
    private final Location location;

    private LocationEngineResult(Location location) {
        this.location = location;
    }

    public static LocationEngineResult create(Location location) {
        return new LocationEngineResult(location);
    }

    /** The newest location, or null. */
    public Location getLastLocation() {
        return location;
    }
}
