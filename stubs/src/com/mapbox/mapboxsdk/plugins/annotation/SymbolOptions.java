// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions (Mapbox Annotation Plugin):
// where a symbol goes and which style image it shows.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Holds only position, icon image and icon size, far fewer properties than the plugin's
 * SymbolOptions.
 */
public class SymbolOptions {
    private LatLng latLng;
    private String iconImage;
    private Float iconSize;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withIconSize(Float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    public Float getIconSize() {
        return iconSize;
    }
}
