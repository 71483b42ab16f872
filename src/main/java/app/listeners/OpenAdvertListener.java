/*
 * A click handler for a my-ads row. It opens the advert detail screen for the ad at the stored
 * position, passing its id under the aid extra, then finishes the hosting activity with a fade
 * transition.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.Activity_myads;

public class OpenAdvertListener implements View.OnClickListener {
    public final Activity_myads.MyAdsAdapter holder;
    public final int position;

    public OpenAdvertListener(Activity_myads.MyAdsAdapter myAdsAdapter, int i) {
        this.holder = myAdsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, Activity_detailAdvert.class);
        // holder.context is cast to Activity for the transition and for finish, so the adapter
        // must be created with an Activity context.
        intent.putExtra("aid", holder.items.get(this.position).id);
        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((Activity) holder.context).finish();
    }
}
