/*
 * Click handler that raises by one the stored count of a factor row, identified by its pid and uid
 * pair, in the local factor table. The current count is read from the shared database helper, the
 * incremented value is written, and when the write succeeds the item and its count label are
 * updated before the row is rebound.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.SQLException;
import android.view.View;

import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;
import ir.torlario.bazarkhodro.Activity_Factor;

public class IncrementFactorClickListener implements View.OnClickListener {
    public final Activity_Factor.FactorAdapter holder;
    public final int position;
    public final Activity_Factor.FactorAdapter.FactorViewHolder viewHolder;


    public IncrementFactorClickListener(Activity_Factor.FactorAdapter holder, int position, Activity_Factor.FactorAdapter.FactorViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // here we calculate for every sub item
        // we should get the menuId and count for that factor id
        DatabaseHelper db = AppState.factorDatabase;
        int menuId = holder.items.get(position).pid;
        int factorId = holder.items.get(position).uid;
        int count = db.getFactorQuantity(menuId, factorId);

        // Opened for writing before the update and closed in the finally block even when the
        // update throws.
        db.openWritableDb();
        ContentValues value = new ContentValues();
        value.put("count", count + 1);
        Boolean result = true;
        try {
            db.database.update("factor", value, "pid = " + menuId + " AND uid=" + factorId, null);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        } finally {
            db.database.close();
        }
        if (result) {
            holder.items.get(position).count = count + 1;
            viewHolder.countView.setText(AppUtils.formatPrice("" + AppState.factorDatabase.getFactorQuantity(holder.items.get(position).pid, holder.items.get(position).uid)) + " عدد ");
        }
        // Rebinding runs even when the update failed, so the row is then redrawn from the
        // unchanged item.
        Activity_Factor.bindFactorRow(holder.activity, viewHolder, holder.items, position);
    }
}
