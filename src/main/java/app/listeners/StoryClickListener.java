/*
 * Click handler for a story row that opens one of two screens depending on the activity's group
 * id, then fades between them.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailStore;
import ir.torlario.bazarkhodro.Activity_liststory;
import ir.torlario.bazarkhodro.Activity_rezerv_market;

public class StoryClickListener implements View.OnClickListener {

    public StoryClickListener(Activity_liststory.StoryAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        // Group ids up to 5 open the store detail screen with no login check; higher ids need a
        // logged-in user. Example: groupId 5 opens Activity_detailStore, groupId 6 opens
        // Activity_rezerv_market.
        if (holder.activity.groupId <=5) {
            intent = new Intent(holder.context, Activity_detailStore.class);
            intent.putExtra("sid", holder.items.get(position).id);
        }
        else{
            if (!holder.activity.helper.isLoggedIn(holder.context)) {
                holder.activity.helper.openLoginScreen(holder.context);
                return;
            }
            intent = new Intent(holder.context,Activity_rezerv_market.class);
            // Here the id is sent as text under "mid", while "sid" above carries the id in its own
            // type.
            intent.putExtra("mid",""+holder.items.get(position).id);

        }

        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final Activity_liststory.StoryAdapter holder;
    public final int position;
}
