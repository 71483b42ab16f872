/*
 * Handles a tap on a row of the inspection sheet. It closes the dialog, then fills slot 0 or slot
 * 1 of the activity according to the adapter's mode, 1 or 2; any other mode only closes the
 * dialog. Filling a slot means marking prices at that index, storing the row's name in names,
 * adding its count to itemCount, and updating the name, price, total and card colour views. The
 * prices entries serve as the taken flags, so they must be non-null or isEmpty throws
 * NullPointerException.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_karshenasy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class KarshenasySelectListener implements View.OnClickListener {

    public final Activity_karshenasy.ItemsAdapter holder;
    public final int position;

    public KarshenasySelectListener(Activity_karshenasy.ItemsAdapter itemsAdapter, int i) {
        this.holder = itemsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before any check, so a rejected repeat choice still closes the
        // sheet.
        this.holder.dialog.dismiss();
        int itemId = this.holder.mode;
        // each inspection type can be chosen only once
        if (itemId == 1) {
            // A non-empty entry means slot 0 was filled earlier, and the method returns without
            // changing anything.
            if (!this.holder.activity.prices[0].isEmpty()) {
                return;
            }
            this.holder.activity.prices[0] = "کارشناسی رنگ";
            this.holder.activity.names[0] = this.holder.items.get(this.position).name;
            // itemCount is a running total of both picks: for example, counts of 150000 and 200000
            // give 350000, which is the value shown in txt_showprice.
            this.holder.activity.itemCount += this.holder.items.get(this.position).count;
            this.holder.activity.nameItem1View.setText(this.holder.items.get(this.position).name);
            // The count is turned into a string and parsed back to a double. firstAmount holds
            // only this item's count, not the total.
            this.holder.activity.firstAmount = Double.parseDouble("" + this.holder.items.get(this.position).count);
            ((FontTextView_bold) this.holder.activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + this.holder.activity.itemCount) + " تومان ");
            ((CardView) this.holder.activity.findViewById(R.id.item1)).setCardBackgroundColor(this.holder.activity.getResources().getColor(R.color.dot_light_screen3));
            this.holder.activity.priceItem1View.setText(AppUtils.formatPrice(this.holder.items.get(this.position).count + "") + " تومان ");
        } else if (itemId == 2) {
            if (!this.holder.activity.prices[1].isEmpty()) {
                return;
            }
            this.holder.activity.prices[1] = "کارشناسی فنی";
            this.holder.activity.names[1] = this.holder.items.get(this.position).name;
            // The second pick adds to the same total as the first, so the price label shows both
            // choices together.
            this.holder.activity.itemCount += this.holder.items.get(this.position).count;
            this.holder.activity.nameItem2View.setText(this.holder.items.get(this.position).name);
            // secondAmount keeps this item's count separately from itemCount.
            this.holder.activity.secondAmount = Double.parseDouble("" + this.holder.items.get(this.position).count);
            ((FontTextView_bold) this.holder.activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + this.holder.activity.itemCount) + " تومان ");
            ((CardView) this.holder.activity.findViewById(R.id.item2)).setCardBackgroundColor(this.holder.activity.getResources().getColor(R.color.dot_light_screen3));
            this.holder.activity.priceItem2View.setText(AppUtils.formatPrice(this.holder.items.get(this.position).count + "") + " تومان ");
        }
    }
}
