// Stand-in for com.mapbox.mapboxsdk.location.LocationComponentOptions (Mapbox Maps SDK 9): how the
// user's location is drawn (accuracy circle, shadow), read from a style.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.content.res.TypedArray;

import com.mapbox.mapboxsdk.R;

public class LocationComponentOptions {
    private final float accuracyAlpha;
    private final int accuracyColor;
    private final float elevation;

    private LocationComponentOptions(Builder builder) {
        accuracyAlpha = builder.accuracyAlpha;
        accuracyColor = builder.accuracyColor;
        elevation = builder.elevation;
    }

    /** Options from the mapbox_* attributes of a style such as R.style.mapbox_LocationComponent. */
    public static LocationComponentOptions createFromAttributes(Context context, int styleRes) {
        // Only these three attributes are read, whereas the real method reads the whole location
        // style, including icons, tints and padding.
        TypedArray a = context.obtainStyledAttributes(styleRes, R.styleable.mapbox_LocationComponent);
        Builder builder = new Builder();
        builder.accuracyAlpha = a.getFloat(R.styleable.mapbox_LocationComponent_mapbox_accuracyAlpha, 0.15f);
        builder.accuracyColor = a.getColor(R.styleable.mapbox_LocationComponent_mapbox_accuracyColor, 0xFF4A90E2);
        builder.elevation = a.getDimension(R.styleable.mapbox_LocationComponent_mapbox_elevation, 0f);
        a.recycle();
        return builder.build();
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.accuracyAlpha = accuracyAlpha;
        builder.accuracyColor = accuracyColor;
        builder.elevation = elevation;
        return builder;
    }

    public static class Builder {
        private float accuracyAlpha;
        private int accuracyColor;
        private float elevation;

        /** Opacity of the accuracy circle, 0 to 1. */
        public Builder accuracyAlpha(float accuracyAlpha) {
            this.accuracyAlpha = accuracyAlpha;
            return this;
        }

        public Builder accuracyColor(int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        /** Shadow size under the location dot, in pixels. */
        public Builder elevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        public LocationComponentOptions build() {
            if (elevation < 0f) {
                throw new IllegalArgumentException("Invalid shadow size " + elevation + ". Must be >= 0");
            }
            if (accuracyAlpha < 0f || accuracyAlpha > 1f) {
                throw new IllegalArgumentException("Accuracy alpha value must be between 0.0 and 1.0.");
            }
            return new LocationComponentOptions(this);
        }
    }
}
