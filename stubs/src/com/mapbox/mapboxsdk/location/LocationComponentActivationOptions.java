// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentActivationOptions (Mapbox Maps SDK 9):
// what LocationComponent.activateLocationComponent is given.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Keeps only context, style, component options and the default-engine flag; the SDK's builder also
 * takes a custom location engine, its request and a style resource.
 */
public class LocationComponentActivationOptions {
    final Context context;
    final Style style;
    final LocationComponentOptions locationComponentOptions;
    final boolean useDefaultLocationEngine;

    private LocationComponentActivationOptions(Builder builder) {
        context = builder.context;
        style = builder.style;
        locationComponentOptions = builder.locationComponentOptions;
        useDefaultLocationEngine = builder.useDefaultLocationEngine;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(context, style);
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;
        private boolean useDefaultLocationEngine = true;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        /** false: the component gets locations only from forceLocationUpdate. */
        public Builder useDefaultLocationEngine(boolean useDefaultLocationEngine) {
            this.useDefaultLocationEngine = useDefaultLocationEngine;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (style == null) {
                throw new NullPointerException("Style in LocationComponentActivationOptions is null. Make sure the "
                        + "Style object isn't null. Wait for the map to fully load before passing the Style object "
                        + "to LocationComponentActivationOptions.");
            }
            if (!style.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. "
                        + "Wait for the map to fully load before passing the Style object to "
                        + "LocationComponentActivationOptions.");
            }
            return new LocationComponentActivationOptions(this);
        }
    }
}
