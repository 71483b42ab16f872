/*
 * Opens a fresh bottom sheet of advert types on every tap and lists AppState.advertTypes as it is
 * at that moment. A tapped row is handled through SheetAdapter mode 1, with the page's typeText as
 * the label.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppState;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import ir.torlario.bazarkhodro.R;

/**
 * Opens a bottom sheet over AppState.advertTypes. Mode 1 makes a tap write typeId and typeName.
 */
public class AdvertTypeSheetClickListener implements View.OnClickListener {
    /**
     * The page whose context, typeText and inner SheetAdapter this sheet uses.
     */
    public final AdvertFormPage host;

    public AdvertTypeSheetClickListener(AdvertFormPage advertformpage) {
        host = advertformpage;
    }

    @Override
    public void onClick(View view) {
        BottomSheetDialog bottomsheetdialog = new BottomSheetDialog(host.context);
        // The cast requires rec_sheet in bottomsheet_layout to be an AnimatedRecyclerView.
        AnimatedRecyclerView animatedrecyclerview = (AnimatedRecyclerView) LayoutUtil
                .inflateSheet(bottomsheetdialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        // Vertical list, not reversed.
        animatedrecyclerview.setLayoutManager(new LinearLayoutManager(host.context, LinearLayoutManager.VERTICAL, false));
        // This is called before the adapter is attached, so the rows animate as they first appear.
        animatedrecyclerview.scheduleLayoutAnimation();
        // The adapter wraps the shared list itself, so a list that is empty or null at click time
        // gives an empty sheet.
        animatedrecyclerview.setAdapter(host.new SheetAdapter(host.context, AppState.advertTypes, host.typeText, bottomsheetdialog, 1));
        // The dialog and its window are passed together to LayoutUtil, which shows the sheet.
        LayoutUtil.showSheet(0, bottomsheetdialog.getWindow(), bottomsheetdialog);
    }
}
