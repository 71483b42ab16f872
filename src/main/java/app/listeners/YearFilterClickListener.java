/*
 * Applies a year filter when a row of the year picker is tapped. It sets the activity's filter to
 * a year condition built from the row's name, clears and reloads the advert list for the current
 * cities, and closes the picker dialog.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;

public class YearFilterClickListener implements View.OnClickListener {
    public final Activity_advertlist.YearAdapter yearAdapter;
    public final int position;

    public YearFilterClickListener(Activity_advertlist.YearAdapter yearAdapter, int position) {
        this.yearAdapter = yearAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // For a row named 1395 the filter becomes `year`=1395, with the column name quoted and the
        // value unquoted.
        yearAdapter.activity.filter = "`year`=" + yearAdapter.items.get(position).name;
        // The list is reset before loading, so the new results replace the unfiltered ones instead
        // of appending to them.
        yearAdapter.activity.resetList();
        yearAdapter.activity.loadAdverts(yearAdapter.activity.cityIds);
        yearAdapter.dialog.dismiss();
    }
}
