/*
 * A click handler for a row of the my-ads adapter. It starts the edit screen for the ad at the
 * stored position, passing that ad's id, and uses a fade transition.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_editAdvert;
import ir.torlario.bazarkhodro.Activity_myads;

public class EditAdvertListener implements View.OnClickListener {
    public final Activity_myads.MyAdsAdapter holder;
    public final int position;

    public EditAdvertListener(Activity_myads.MyAdsAdapter myAdsAdapter, int i) {
        this.holder = myAdsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, Activity_editAdvert.class);
        // The item is looked up at click time, so the position must still be valid in
        // holder.items; a stale index throws IndexOutOfBoundsException.
        intent.putExtra("id", this.holder.items.get(this.position).id);
        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
