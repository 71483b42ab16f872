/*
 * Deletes one factor row from the local database and from the list shown by Activity_Factor's
 * adapter when its delete control is tapped.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import app.util.AppState;
import app.util.DatabaseHelper;
import ir.torlario.bazarkhodro.Activity_Factor;

public class FactorDeleteClickListener implements View.OnClickListener {
    public final Activity_Factor.FactorAdapter adapter;
    public final int position;
    public final Activity_Factor.FactorAdapter.FactorViewHolder item;

    public FactorDeleteClickListener(Activity_Factor.FactorAdapter adapter, int position, Activity_Factor.FactorAdapter.FactorViewHolder item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DatabaseHelper db = AppState.factorDatabase;
        int id = adapter.items.get(position).id;
        // The database is opened for writing just for this delete and is closed straight after it.
        db.openWritableDb();
        db.database.delete("factor", LayoutUtil.formatTime("id = '", id, "' "), null);
        db.database.close();
        // Both checks call getFactors after the delete, so they count the rows that are left; when
        // none remain, the send button is hidden.
        if (AppState.factorDatabase.getFactors().size() > 0) {
            Activity_Factor.bindFactorRow(adapter.activity, item, adapter.items, position);
        }
        if (AppState.factorDatabase.getFactors().size() == 0) {
            adapter.activity.sendButton.setVisibility(View.INVISIBLE);
        }
        // The list entry is removed last, after the rebinding above has read it by position.
        adapter.items.remove(position);
        adapter.notifyItemRangeRemoved(position, 1);
        adapter.notifyDataSetChanged();
    }
}
