/*
 * Opens Activity_detailnamayeshgah for the tapped row, passing the row's id as the nid extra, with
 * a fade transition.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;
import ir.torlario.bazarkhodro.Activity_listnamayeshgah;

public class NamayeshgahItemClickListener implements View.OnClickListener {
    public final int position;
    public final Activity_listnamayeshgah.ExhibitionAdapter adapter;

    public NamayeshgahItemClickListener(Activity_listnamayeshgah.ExhibitionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is created, so it must still index the same row in
        // adapter.items when the row is tapped.
        Intent intent = new Intent(adapter.context, Activity_detailnamayeshgah.class);
        intent.putExtra("nid", adapter.items.get(position).id);
        // adapter.context must be an Activity, since it is cast to one right after this call to
        // set the fade.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context)
                .overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
