/*
 * Location-component click callback that does nothing, with its activity argument ignored.
 */
package app.listeners;

import com.mapbox.mapboxsdk.location.OnLocationClickListener;

import ir.torlario.bazarkhodro.Activity_fullmap;

public class FullMapEmptyCallback implements OnLocationClickListener {
    public FullMapEmptyCallback(Activity_fullmap activity) {
    }

    @Override
	public void onLocationComponentClick() {
    }
}
