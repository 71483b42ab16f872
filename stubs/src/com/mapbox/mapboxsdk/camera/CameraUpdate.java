// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate (Mapbox Maps SDK 9): a camera change that
// MapboxMap applies.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    /** The camera position after this update, given the map's current one. */
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
