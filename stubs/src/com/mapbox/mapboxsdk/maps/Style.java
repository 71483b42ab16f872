// Stand-in for com.mapbox.mapboxsdk.maps.Style (Mapbox Maps SDK 9): the map style loaded from a
// URI, with the images added to it and the symbols placed on it.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final String uri;
    private final Map<String, Bitmap> images = new HashMap<>();
    boolean fullyLoaded;
    /**
     * The symbols a SymbolManager has placed on this style, in order (the real SDK keeps them in a
     * GeoJSON source of the style). A test reads them here.
     */
    public final List<Symbol> symbols = new ArrayList<>();

    Style(Builder builder) {
        this.uri = builder.uri;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    /** Adds an image that symbols can name in SymbolOptions.withIconImage. */
    public void addImage(String name, Drawable drawable) {
        if (!fullyLoaded) {
            throw new IllegalStateException("Calling addImage when a newer style is loading/has loaded.");
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        images.put(name, bitmap);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;

        public Builder fromUri(String url) {
            this.uri = url;
            return this;
        }
    }
}
