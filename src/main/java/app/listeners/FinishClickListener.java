/*
 * Finishes the Activity_pardakht it was given when the bound view is tapped. It keeps no other
 * state.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_pardakht;

public class FinishClickListener implements View.OnClickListener {
    public final Activity_pardakht activity;

    public FinishClickListener(Activity_pardakht activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
