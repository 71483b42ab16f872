package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_carvash;

public class CarvashDialogClickListener implements View.OnClickListener {
    public CarvashDialogClickListener(Activity_carvash.ItemListAdapter holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    /**
     * Copies the chosen item's text into holder.title, then dismisses the dialog so one tap ends
     * the selection.
     */
    @Override
    public void onClick(View v) {
        holder.title.setText(holder.items.get(position).name);
        holder.dialog.dismiss();
    }

    public final Activity_carvash.ItemListAdapter holder;
    public final int position;
}
