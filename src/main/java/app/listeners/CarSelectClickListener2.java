package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_carvash;

public class CarSelectClickListener2 implements View.OnClickListener {
    public final Activity_carvash.SlotAdapter holder;
    public final int position;

    public CarSelectClickListener2(Activity_carvash.SlotAdapter adapter, int position) {
        this.holder=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Only slots whose status is 1 can be picked; others ignore the click and leave the dialog
        // open. selectedTime holds the slot id as text.
        if (holder.slots.get(position).status == 1) {
            holder.title.setText(holder.slots.get(position).title);
            holder.activity.selectedTime = holder.slots.get(position).id + "";
            holder.dialog.dismiss();
        }
    }
}
