/*
 * Each click builds a fresh dialog and list, so nothing is reused between clicks. The listener
 * keeps only the activity and the target text view given at construction, and it ignores the
 * clicked view that onClick receives.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_alert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens a bottom sheet listing AppState.carTypes. The sheet's adapter gets the target text
 * view and the dialog itself.
 */
public class AlertSheetListener implements View.OnClickListener {

    public final Activity_alert activity;
    /**
     * This is the target text view handed to the sheet's adapter, not the clicked view that
     * onClick receives as its parameter.
     */
    public final FontTextView view;

    public AlertSheetListener(Activity_alert activity, FontTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // This runs before the adapter is created, so the activity's lastIndex already holds 2
        // when the sheet's rows are bound.
        this.activity.lastIndex = 2;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity.context);
        // The rec_sheet view is cast to AnimatedRecyclerView, so the layout must declare that type
        // there or the cast throws ClassCastException.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        // SheetAdapter is an inner class of Activity_alert, which is why it is created with
        // activity.new.
        recyclerView.setAdapter(activity.new SheetAdapter(this.activity.context, AppState.carTypes, this.view, bottomSheetDialog));
        LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
