/*
 * Picks a reservation slot from the adapter's list when its row is tapped.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

public class RezervItemClick implements View.OnClickListener {
    private final Activity_rezerv_market.ReservationAdapter holder ;
    private final int position ;
    @Override
    public void onClick(View view) {
        // Only rows with status 1 can be picked; any other status does nothing and leaves the
        // dialog open.
        if (holder.reservations.get(position).status==1)
        {
            holder.allTitle.setText(holder.reservations.get(position).title);
            // The id is stored as text, e.g. id 12 gives clock "12".
            holder.activity.clock = holder.reservations.get(position).id + "";
            holder.dialog.dismiss();
        }
    }

    public RezervItemClick(Activity_rezerv_market.ReservationAdapter adapter, int position) {
        holder = adapter;
        this.position = position;
    }
}
