/*
 * Opens the news detail screen for a tapped card in the home news strip. The card's id is passed
 * as the aid extra, and the screens fade.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnews;

public class NewsClickListener implements View.OnClickListener {
    public final HomeSection.NewsAdapter adapter;
    public final int position;

    public NewsClickListener(HomeSection.NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailnews.class);
        // The position was captured when the card was bound and is resolved against the adapter's
        // list only at tap time.
        intent.putExtra("aid", adapter.items.get(position).id);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
