/*
 * Click handler for one row of the advert list. It opens the showroom detail screen for the advert
 * at the stored position, passing that advert's showroomId as the nid extra, with a fade
 * transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_advertlist;
import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

public class AdvertShowroomClickListener implements View.OnClickListener {

    private final Activity_advertlist.AdvertAdapter adapter;
    private final int position;

    public AdvertShowroomClickListener(Activity_advertlist.AdvertAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Activity_detailnamayeshgah.class);
        // The advert is looked up at click time, using the position captured when the listener was
        // made.
        intent.putExtra("nid",adapter.adverts.get(position).showroomId);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
