/*
 * Opens Activity_detailnews for the tapped news row, passing the row's id as the aid extra, and
 * fades between the screens.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnews;
import ir.torlario.bazarkhodro.Activity_listNews;

public class NewsItemClickListener implements View.OnClickListener {
    public final int position;
    public final Activity_listNews.NewsAdapter adapter;

    public NewsItemClickListener(Activity_listNews.NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailnews.class);
        intent.putExtra("aid", adapter.items.get(position).id);
        // adapter.context must be an Activity, because it is cast to one right after this call to
        // set the fade transition.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
