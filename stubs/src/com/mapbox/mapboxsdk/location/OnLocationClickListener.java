// Stand-in for com.mapbox.mapboxsdk.location.OnLocationClickListener (Mapbox Maps SDK 9): told of a
// tap on the user's location.
package com.mapbox.mapboxsdk.location;

public interface OnLocationClickListener {
    void onLocationComponentClick();
}
