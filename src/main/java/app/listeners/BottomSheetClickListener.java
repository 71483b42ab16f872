/*
 * Opens a bottom sheet that lists the holder activity's reservations when the bound view is
 * tapped. LayoutUtil inflates the sheet's recycler view, which gets a vertical list layout and a
 * SlotAdapter built from the activity's reservations, its dateText and the sheet dialog itself.
 * The sheet is then shown.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetClickListener implements View.OnClickListener {
    public final CarWashListResponse carWashListResponse;

    public BottomSheetClickListener(CarWashListResponse carWashListResponse) {
        this.carWashListResponse = carWashListResponse;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(this.carWashListResponse.activity.context);
        AnimatedRecyclerView rv = (AnimatedRecyclerView) LayoutUtil.inflateSheet(sheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        rv.setLayoutManager(new LinearLayoutManager(this.carWashListResponse.activity.context, LinearLayoutManager.VERTICAL, false));
        // The layout animation is scheduled before the adapter is set, so it runs on the layout
        // pass that first fills the list.
        rv.scheduleLayoutAnimation();
        rv.setAdapter(this.carWashListResponse.activity.new SlotAdapter(this.carWashListResponse.activity.context, this.carWashListResponse.activity.reservations, this.carWashListResponse.activity.dateText, sheetDialog));
        LayoutUtil.showSheet(0, sheetDialog.getWindow(), sheetDialog);
    }
}
