package app.listeners;

import ir.torlario.bazarkhodro.Activity_advertlist;

public class AdvertListHideRunnable implements Runnable {
    public final Activity_advertlist advertList;

    /**
     * 4 is View.INVISIBLE, so the bar keeps its layout space.
     */
    @Override
    public void run() {
        this.advertList.progressBar.setVisibility(4);
    }

    public AdvertListHideRunnable(Activity_advertlist activity_advertlist) {
        this.advertList = activity_advertlist;
    }
}
