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
        // Drops the "all cities" row (id 0), which is no city to filter by, and flags the advert
        // list to reload on resume before closing this screen.
        activity.dbHelper.deleteCity(0);
        Activity_advertlist.loadOnResume = true;
        activity.finish();
    }
}
