// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Symbol (Mapbox Annotation Plugin): a marker
// made by SymbolManager.create.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    /**
     * Fixed here; the plugin's Symbol has setters, applied by SymbolManager.update.
     */
    private final LatLng latLng;
    private final String iconImage;
    private final Float iconSize;

    Symbol(SymbolOptions options) {
        this.latLng = options.getLatLng();
        this.iconImage = options.getIconImage();
        this.iconSize = options.getIconSize();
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
