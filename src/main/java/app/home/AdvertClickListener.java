/*
 * Opens the advert detail screen when a card in the home advert strip is tapped, with a fade
 * between the two screens.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertClickListener implements View.OnClickListener {
    public final HomeSection.AdvertAdapter adapter;
    public final int position;

    public AdvertClickListener(HomeSection.AdvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailAdvert.class);
        // The id is read when the tap happens, not when the row is bound, so the stored position
        // must still be a valid index in the adapter's current list.
        intent.putExtra("aid", adapter.items.get(position).id);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
