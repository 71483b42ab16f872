/*
 * Click handler that lowers by one the stored count of a factor row, identified by its pid and uid
 * pair, in the local factor table. It reads the current count from the shared database helper,
 * writes count minus one, mirrors the new count into the in-memory item and the row's count text,
 * and then rebinds the row through the activity's row binder.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.SQLException;
import android.view.View;

import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;
import ir.torlario.bazarkhodro.Activity_Factor;

public class DecrementFactorClickListener implements View.OnClickListener {
    public final Activity_Factor.FactorAdapter holder;
    public final int position;
    public final Activity_Factor.FactorAdapter.FactorViewHolder viewHolder;

    public DecrementFactorClickListener(Activity_Factor.FactorAdapter holder, int position, Activity_Factor.FactorAdapter.FactorViewHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // only decrement while the count is greater than 1
        if (AppState.factorDatabase.getFactorQuantity(holder.items.get(position).pid, holder.items.get(position).uid) > 1) {
            // here we calculate for every sub item
            // we should get the menuId and count for that factor id
            DatabaseHelper db = AppState.factorDatabase;
            int menuId = holder.items.get(position).pid;
            int factorId = holder.items.get(position).uid;
            int count = db.getFactorQuantity(menuId, factorId);

            // The helper's database is opened for writing here and closed in the finally block, so
            // it is closed whether or not the update throws.
            db.openWritableDb();
            ContentValues value = new ContentValues();
            value.put("count", count - 1);
            Boolean result = true;
            try {
                db.database.update("factor", value, "pid = " + menuId + " AND uid=" + factorId, null);
            } catch (SQLException e) {
                e.printStackTrace();
                result = false;
            } finally {
                db.database.close();
            }
            // Item and label change only if the update did not throw; the label reads the count
            // back from the database, so a count of 3 now shows 2.
            if (result) {
                holder.items.get(position).count = count - 1;
                viewHolder.countView.setText(AppUtils.formatPrice("" + AppState.factorDatabase.getFactorQuantity(holder.items.get(position).pid, holder.items.get(position).uid)) + " عدد ");
            }

            Activity_Factor.bindFactorRow(holder.activity, viewHolder, holder.items, position);
        }
    }
}
