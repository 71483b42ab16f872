// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager (Mapbox Annotation Plugin):
// places symbols on a fully loaded style (Style.symbols) with the manager's icon settings.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class SymbolManager {
    private final Style style;
    /**
     * Both settings are only stored here and change nothing; the plugin sets them as properties of
     * its symbol layer.
     */
    private Boolean iconAllowOverlap;
    private String iconRotationAlignment;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        if (style == null || !style.isFullyLoaded()) {
            throw new RuntimeException("The style has to be non-null and fully loaded.");
        }
        this.style = style;
    }

    /** Whether icons are drawn even where they overlap other symbols. */
    public void setIconAllowOverlap(Boolean value) {
        iconAllowOverlap = value;
    }

    /** "map" or "viewport": what icon rotation is aligned to. */
    public void setIconRotationAlignment(String value) {
        iconRotationAlignment = value;
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(options);
        style.symbols.add(symbol);
        return symbol;
    }
}
