package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;

public class AdvertListHideRunnable implements Runnable {
    public final Activity_advertlist advertList;

    /**
     * Hides the bar with View.INVISIBLE, so it keeps its layout space.
     */
    @Override
    public void run() {
        this.advertList.progressBar.setVisibility(View.INVISIBLE);
    }

    public AdvertListHideRunnable(Activity_advertlist activity_advertlist) {
        this.advertList = activity_advertlist;
    }
}
