/*
 * Click handler for a row of Activity_mypardakht. It opens Activity_detailAdvert for the item id
 * at the captured position and fades between the screens, but unlike the similar-advert handler it
 * does not finish the current screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.Activity_mypardakht;

public class PardakhtItemClickListener implements View.OnClickListener {
    private final Activity_mypardakht.PardakhtAdapter adapter;
    private final int position;

    public PardakhtItemClickListener(Activity_mypardakht.PardakhtAdapter pardakhtAdapter, int adapterPosition) {
        this.adapter = pardakhtAdapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        Intent activityChangeIntent = new Intent(adapter.context, Activity_detailAdvert.class);
        activityChangeIntent.putExtra("aid", adapter.items.get(position).id);
        adapter.context.startActivity(activityChangeIntent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
