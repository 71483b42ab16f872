// Stand-in for com.mapbox.mapboxsdk.location.modes.RenderMode (Mapbox Maps SDK 9): how the user's
// location is drawn.
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {
    private RenderMode() {
    }

    /** A plain location dot. */
    public static final int NORMAL = 0x00000012;
    /** The dot with an arrow for the device's heading. */
    public static final int COMPASS = 0x00000004;
}
