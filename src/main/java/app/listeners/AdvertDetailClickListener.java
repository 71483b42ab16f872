/*
 * Click handler for a similar-advert row. It opens a fresh detail screen for the advert at the
 * captured position and fades between the screens.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertDetailClickListener implements View.OnClickListener {
    private final Activity_detailAdvert.SimilarAdvertAdapter adapter;
    private final int adapterPosition;

    public AdvertDetailClickListener(Activity_detailAdvert.SimilarAdvertAdapter similarAdvertAdapter, int i) {
        this.adapter = similarAdvertAdapter;
        this.adapterPosition = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailAdvert.class);
        intent.putExtra("aid", adapter.adverts.get(adapterPosition).id);
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // The detail screen that showed the row is finished, so the old advert is not left on the
        // back stack under the new one.
        adapter.activity.finish();
    }
}
