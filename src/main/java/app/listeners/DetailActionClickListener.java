package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

/**
 * Opens the contact of the showroom held in the static Activity_detailnamayeshgah.selectedItem, so
 * that field must be set before any click.
 */
public class DetailActionClickListener implements View.OnClickListener {
    public final Activity_detailnamayeshgah activity;

    public DetailActionClickListener(Activity_detailnamayeshgah activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.utils.callNumber(activity.context, Activity_detailnamayeshgah.selectedItem.mobile);
    }
}
