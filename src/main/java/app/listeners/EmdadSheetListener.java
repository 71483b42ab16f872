/*
 * Opens a bottom sheet listing the activity's sheets list through its inner SheetAdapter. The
 * adapter receives the target text view and the dialog. Before anything is built, thirdIndex is
 * set to 1, and each click creates a new dialog and list.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class EmdadSheetListener implements View.OnClickListener {

    public final Activity_emdadkhodro activity;
    public final FontTextView view;

    public EmdadSheetListener(Activity_emdadkhodro activity, FontTextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // This is set before the adapter exists, so the rows are bound with thirdIndex already
        // equal to 1.
        this.activity.thirdIndex = 1;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.activity.context);
        // rec_sheet must be an AnimatedRecyclerView in bottomsheet_layout, or the cast fails.
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity.context, RecyclerView.VERTICAL, false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(activity.new SheetAdapter(this.activity.context, this.activity.sheets, this.view, bottomSheetDialog));
        LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
    }
}
