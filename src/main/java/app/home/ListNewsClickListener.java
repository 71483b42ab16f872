/*
 * Opens the news detail screen for a tapped row of the full news list. The row's id is passed as
 * the aid extra, and the screens swap with a fade.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnews;

public class ListNewsClickListener implements View.OnClickListener {
    public final NewsListSection.ListNewsAdapter adapter;
    public final int position;

    public ListNewsClickListener(NewsListSection.ListNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailnews.class);
        // The item is looked up at tap time, so the position must still index the adapter's
        // current list.
        intent.putExtra("aid", adapter.items.get(position).id);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
