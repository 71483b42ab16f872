/*
 * Applies a car choice from the car-wash category dialog. The clicked item's title goes into the
 * adapter's title view and its id becomes the activity's pendingSlot as a string. The dialog then
 * closes, and the info text shows the item's header on one line with "rangeStart - rangeEnd" below
 * it.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_carvash;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class CarBrandSelectListener implements View.OnClickListener {

    public final Activity_carvash.CategoryAdapter carDialog;
    /**
     * Index into carDialog.items, fixed when the listener is created.
     */
    public final int position;

    public CarBrandSelectListener(Activity_carvash.CategoryAdapter carDialog, int position) {

        this.carDialog = carDialog;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        carDialog.title.setText(carDialog.items.get(position).title);
        carDialog.activity.pendingSlot = carDialog.items.get(position).id + "";
        carDialog.dialog.dismiss();
        ((FontTextView) carDialog.activity.findViewById(R.id.txt_infocarvahs)).setText(carDialog.items.get(position).header + " \n " + carDialog.items.get(position).rangeStart + " - " + carDialog.items.get(position).rangeEnd);
    }
}
