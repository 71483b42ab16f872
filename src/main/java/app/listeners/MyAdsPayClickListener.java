/*
 * Opens Activity_pardakht for one entry of the my-ads list, passing the entry's id under the extra
 * key aid, with a fade transition. The id is read from adapter.items at the stored position when
 * the tap happens, so that position must still be valid then. The adapter's context must be an
 * Activity for the cast to work.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_myads;
import ir.torlario.bazarkhodro.Activity_pardakht;

public class MyAdsPayClickListener implements View.OnClickListener {
    public final Activity_myads.MyAdsAdapter adapter;
    public final int position;
    public MyAdsPayClickListener(Activity_myads.MyAdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, Activity_pardakht.class);
        intent.putExtra("aid", this.adapter.items.get(this.position).id);
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
