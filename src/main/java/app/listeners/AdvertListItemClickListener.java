/*
 * Opens the advert detail screen for one row of an Activity_advertlist.AdvertAdapter. It passes
 * the advert id and replaces the default transition with a fade.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;
import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertListItemClickListener implements View.OnClickListener {
    private final Activity_advertlist.AdvertAdapter adapter;
    /**
     * Captured when the listener is made. If adverts changes before the click, the lookup may hit
     * another row or go past the end.
     */
    private final int position;

    public AdvertListItemClickListener(Activity_advertlist.AdvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailAdvert.class);
        // Extra "aid" carries the advert id read at click time from the fixed position.
        intent.putExtra("aid",adapter.adverts.get(position).id);
        // The cast below needs adapter.context to be an Activity; any other Context throws
        // ClassCastException.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
