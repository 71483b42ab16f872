package app.listeners;

import ir.torlario.bazarkhodro.Activity_fullmap;

/**
 * Has no effect when called and keeps none of the activity.
 */
public class FullMapEmptyCallback implements d.k.b.l.w {
    public FullMapEmptyCallback(Activity_fullmap activity) {
    }

    @Override
	public void a() {
    }
}
