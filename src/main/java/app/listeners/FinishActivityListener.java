/*
 * A click handler that closes the given Activity_karshenasy by calling finish, whichever view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_karshenasy;

public class FinishActivityListener implements View.OnClickListener {

    public final Activity_karshenasy activity;

    public FinishActivityListener(Activity_karshenasy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
