/*
 * Opens the showroom detail screen for one favourite item, passing its showroomId as the "nid"
 * extra, with a fade between screens.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;
import ir.torlario.bazarkhodro.Activity_favorites;

public class FavoriteDetailClickListener implements View.OnClickListener {
    public final Activity_favorites.AdvertAdapter adapter;
    public final int position;

    public FavoriteDetailClickListener(Activity_favorites.AdvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent detailIntent = new Intent(adapter.context, Activity_detailnamayeshgah.class);
        // position is read at click time and must still index adapter.items.
        detailIntent.putExtra("nid", adapter.items.get(position).showroomId);
        // Started through adapter.activity so that overridePendingTransition on that same activity
        // applies to this launch.
        adapter.activity.startActivity(detailIntent);
        adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
