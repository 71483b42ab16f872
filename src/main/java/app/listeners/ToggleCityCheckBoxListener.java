/*
 * Click handler for one city row in ActivitySelectCity. It looks up the city at the captured
 * position in parent.cities, toggles its saved state in activity.dbHelper, then sets that row's
 * checkbox to match.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.ActivitySelectCity;

/**
 * Same toggle as ToggleCityListener. The database state picks add or remove, and the checkbox is
 * then set to match the result.
 */
public class ToggleCityCheckBoxListener implements View.OnClickListener {
    public final ActivitySelectCity.CityAdapter parent;
    /**
     * Captured at bind time, but cities is indexed again on each click. A list change in between
     * can target another city or throw IndexOutOfBoundsException.
     */
    public final int position;
    public final ActivitySelectCity.CityAdapter.CityViewHolder item;

    public ToggleCityCheckBoxListener(ActivitySelectCity.CityAdapter cityAdapter, int i, ActivitySelectCity.CityAdapter.CityViewHolder viewHolder) {
        this.parent = cityAdapter;
        this.position = i;
        this.item = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // dbHelper decides the branch, not the checkbox. A city absent from it is inserted with
        // its id and name and checked; a present one is deleted and unchecked.
        if (!this.parent.activity.dbHelper.hasCity(this.parent.cities.get(this.position).id)) {
            this.parent.activity.dbHelper.insertCity(this.parent.cities.get(this.position).id, this.parent.cities.get(this.position).name);
            this.item.checkBox.setChecked(true);
        } else {
            this.parent.activity.dbHelper.deleteCity(this.parent.cities.get(this.position).id);
            this.item.checkBox.setChecked(false);
        }
    }
}
