/*
 * Gates the add-advert screen behind login. A click opens Activity_addadvertonlie with a fade
 * transition when activity.utils reports a logged-in user; otherwise it opens the login screen
 * instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_addadvertonlie;
import ir.torlario.bazarkhodro.Activity_advertlist;

public class AddAdvertClickListener implements View.OnClickListener {
    public final Activity_advertlist activity;

    public AddAdvertClickListener(Activity_advertlist activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Login is checked on every click rather than at construction, so a user who logs in later
        // gets through on the next tap.
        if (activity.utils.isLoggedIn(activity.context)) {
            Intent intent = new Intent(activity.context, Activity_addadvertonlie.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            activity.utils.openLoginScreen(activity.context);
        }
    }
}
