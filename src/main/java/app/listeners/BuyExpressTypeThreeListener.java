/*
 * Opens the third bottom-sheet picker on the buy-express screen. It sets thirdIndex to 3, builds a
 * fresh dialog from the shared sheet layout and shows a vertical list of AppState.years.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_buyexpress;
import ir.torlario.bazarkhodro.R;

public class BuyExpressTypeThreeListener implements View.OnClickListener {
    public final Activity_buyexpress buyExpress;

    @Override
    public void onClick(View v) {
        // Writes the shared index that the first and second pickers also overwrite. Whichever
        // picker was opened last decides its value.
        this.buyExpress.thirdIndex = 3;
        final BottomSheetDialog dialog = new BottomSheetDialog(this.buyExpress.context);
        AnimatedRecyclerView sheetList = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        sheetList.setLayoutManager(new LinearLayoutManager(this.buyExpress.context, RecyclerView.VERTICAL, false));
        sheetList.scheduleLayoutAnimation();
        // Lists AppState.years and binds to buyExpress.subtitleView rather than a view
        // passed in, unlike the other two pickers.
        sheetList.setAdapter(this.buyExpress.new SheetAdapter(this.buyExpress.context, AppState.years, this.buyExpress.subtitleView, dialog));
        // The dialog is created anew on each click, so no picker state carries over between
        // openings.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }


    /**
     * Only the activity is taken, because the target view is read from the activity when clicked.
     */
    public BuyExpressTypeThreeListener(Activity_buyexpress buyExpress) {
        this.buyExpress = buyExpress;

    }
}
