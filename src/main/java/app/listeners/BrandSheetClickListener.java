package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.IdName;
import ir.torlario.bazarkhodro.Activity_alert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import app.util.LayoutUtil;

import java.util.ArrayList;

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
        Context ctx = activity.context;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ctx);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        Context appCtx = activity.context;
        // Orientation 1 is LinearLayoutManager.VERTICAL despite the variable name. false means the
        // order is not reversed.
        LinearLayoutManager SHorizontal = new LinearLayoutManager(appCtx, 1, false);
        recyclerView.setLayoutManager(SHorizontal);
        recyclerView.scheduleLayoutAnimation();
        Context ctx2 = activity.context;
        ArrayList<IdName> items = activity.items;
        FontTextView titleView = this.titleView;
        // A new sheet and adapter are built on every click. The list is read at click time, so
        // later changes to activity.items show the next time it opens.
        recyclerView.setAdapter(activity.new SheetAdapter(ctx2, items, titleView, bottomSheetDialog));
        Window window = bottomSheetDialog.getWindow();
        BottomSheetDialog dialog = bottomSheetDialog;
        LayoutUtil.showSheet(0, window, dialog);
    }
}
