/*
 * Runnable that leaves the splash flow. It starts MainActivity from the activity held by the given
 * SplashResponseListener, fades across, and finishes that activity so back does not return to it.
 */
package app.listeners;

import android.content.Intent;

import ir.torlario.bazarkhodro.MainActivity;

public class OpenMainRunnable implements Runnable {
    private final SplashResponseListener host;

    public OpenMainRunnable(SplashResponseListener splashResponseListener) {
        this.host = splashResponseListener;
    }

    @Override
    public void run() {
        Intent activityChangeIntent = new Intent(host.activity.context, MainActivity.class);
        host.activity.startActivity(activityChangeIntent);
        host.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        host.activity.finish();
    }
}
