/*
 * Shows a bottom sheet listing the activity's reservations, reached through the
 * RezervTimeResponseListener it was given. The activity's inner ReservationAdapter is bound to
 * clockView and the dialog. A new dialog and adapter are built on each click, and the reservation
 * list is read at click time.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.R;
import app.util.LayoutUtil;

public class MarketSheetClickListener implements View.OnClickListener {

    public final RezervTimeResponseListener holder;

    public MarketSheetClickListener(RezervTimeResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(holder.activity.context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(holder.activity.new ReservationAdapter(holder.activity.context, holder.activity.reservations, holder.activity.clockView, bottomSheetDialog));
        LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
