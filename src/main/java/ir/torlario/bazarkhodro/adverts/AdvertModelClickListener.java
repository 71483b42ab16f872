/*
 * Starts the detail activity for the tapped row's advert, putting its id in the "aid" extra and
 * fading between screens.
 */
package ir.torlario.bazarkhodro.adverts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

   public class AdvertModelClickListener implements View.OnClickListener {

    public final int position;
    public final AdvertModelFragment.AdvertModelAdapter adapter;


    public AdvertModelClickListener(AdvertModelFragment.AdvertModelAdapter adapter, int position) {
       this.adapter = adapter;
       this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Activity_detailAdvert.class);
        // The advert comes from the adapter's live list at the moment of the tap.
        intent.putExtra("aid", adapter.adverts.get(position).id);
        // The following cast needs the adapter's context to be an Activity.
        adapter.context.startActivity(intent);
        ((Activity)adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
