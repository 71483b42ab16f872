/*
 * Opens the car-wash screen from the advert list with a fade transition for a logged-in user;
 * otherwise it hands off to the login screen through activity.utils.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;
import ir.torlario.bazarkhodro.Activity_carvash;

public class CarvashNavClickListener implements View.OnClickListener {
    public final Activity_advertlist activity;

    public CarvashNavClickListener(Activity_advertlist activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.utils.isLoggedIn(activity.context)) {
            Intent carvashIntent = new Intent(activity.context, Activity_carvash.class);
            activity.startActivity(carvashIntent);
            // Called right after startActivity so that it replaces the default animation for that
            // launch.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.utils.openLoginScreen(activity.context);
        }
    }
}
