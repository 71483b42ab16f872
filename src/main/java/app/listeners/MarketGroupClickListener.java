/*
 * Click handler for a market group row. It opens Activity_liststory with the id of the group at
 * the captured position under "groupid" and fades between the screens, leaving the list screen on
 * the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_liststory;
import ir.torlario.bazarkhodro.Activity_marketslist;

public class MarketGroupClickListener implements View.OnClickListener {

    private final Activity_marketslist.MarketAdapter adapter;
    private final int position;

    public MarketGroupClickListener(Activity_marketslist.MarketAdapter marketAdapter, int adapterPosition) {
        this.adapter = marketAdapter;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(View view) {
        Intent activityChangeIntent = new Intent(adapter.context, Activity_liststory.class);
        // The list is read at click time, so the captured position must still be valid then.
        activityChangeIntent.putExtra("groupid", adapter.items.get(position).id);
        adapter.activity.startActivity(activityChangeIntent);
        adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
