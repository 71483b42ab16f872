/*
 * Opens the detail screen of one favourite advert, passing its id as the "aid" extra, with a fade
 * between screens.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.Activity_favorites;

public class FavoriteAdvertClickListener implements View.OnClickListener {
    public final Activity_favorites.AdvertAdapter adapter;
    public final int position;

    public FavoriteAdvertClickListener(Activity_favorites.AdvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailAdvert.class);
        // items is read at click time, so position must still be within adapter.items.
        intent.putExtra("aid", adapter.items.get(position).id);
        // The overridePendingTransition call that follows casts adapter.context, so that context
        // must be an Activity.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
