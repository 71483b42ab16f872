package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.ActivitySelectCity;
import ir.torlario.bazarkhodro.Activity_advertlist;

public class CitySelectClickListener implements View.OnClickListener {

    public final ActivitySelectCity activity;

    public CitySelectClickListener(ActivitySelectCity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the city selection and flags the advert list to reload on resume before closing
        // this screen.
        activity.dbHelper.clearSelection();
        Activity_advertlist.loadOnResume = true;
        activity.finish();
    }
}
