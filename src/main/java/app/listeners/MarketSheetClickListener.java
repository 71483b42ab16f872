package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.MarketItem;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import app.util.LayoutUtil;

import java.util.ArrayList;

/**
 * Opens a bottom sheet that lists the reservations of the activity held by the given
 * RezervTimeResponseListener. The adapter receives clockView and the sheet.
 */
public class MarketSheetClickListener implements View.OnClickListener {

    public final RezervTimeResponseListener holder;

    public MarketSheetClickListener(RezervTimeResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context ctx = holder.activity.context;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ctx);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        Context appCtx = holder.activity.context;
        // Orientation 1 is LinearLayoutManager.VERTICAL despite the variable name. false means the
        // order is not reversed.
        LinearLayoutManager SHorizontal = new LinearLayoutManager(appCtx, 1, false);
        recyclerView.setLayoutManager(SHorizontal);
        recyclerView.scheduleLayoutAnimation();
        Context ctx2 = holder.activity.context;
        // The list is read on each click, so the sheet shows the reservations current at that
        // moment.
        ArrayList<MarketItem> items = holder.activity.reservations;
        FontTextView titleView = holder.activity.clockView;
        recyclerView.setAdapter(holder.activity.new ReservationAdapter(ctx2, items, titleView, bottomSheetDialog));
        Window window = bottomSheetDialog.getWindow();
        BottomSheetDialog dialog = bottomSheetDialog;
        LayoutUtil.showSheet(0, window, dialog);
    }
}
