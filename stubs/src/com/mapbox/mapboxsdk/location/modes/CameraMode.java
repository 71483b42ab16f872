// Stand-in for com.mapbox.mapboxsdk.location.modes.CameraMode (Mapbox Maps SDK 9): whether the
// camera follows the user's location.
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {
    private CameraMode() {
    }

    /** The camera does not follow the location. */
    public static final int NONE = 0x00000008;
    /** The camera follows the location. */
    public static final int TRACKING = 0x00000018;
}
