/*
 * Handles a click by building a new bottom sheet dialog, filling its vertical animated list with
 * the activity's items, and then showing it. It shares state through the activity: it sets
 * lastIndex to 1 first. The adapter is the activity's inner SheetAdapter, created with
 * activity.new, so it is bound to that activity instance.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_alert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import app.util.LayoutUtil;

/**
 * Opens a bottom sheet that lists activity.items through SheetAdapter. The adapter receives the
 * title view and the sheet.
 */
public class BrandSheetClickListener implements View.OnClickListener {

    public final Activity_alert activity;
    public final FontTextView titleView;

    public BrandSheetClickListener(Activity_alert activity, FontTextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        activity.lastIndex = 1;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.context);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
        // Scheduling the layout animation before the adapter is set lets it run on the first
        // layout pass that shows the new rows.
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(activity.new SheetAdapter(activity.context, activity.items, titleView, bottomSheetDialog));
        LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
