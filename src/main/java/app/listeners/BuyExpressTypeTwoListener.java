/*
 * Opens the second bottom-sheet picker on the buy-express screen. It sets thirdIndex to 2 and
 * lists AppState.carTypes in a fresh dialog, vertically and bound to the given text view. The
 * dialog is shown through the same layout helpers as the other two pickers.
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
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class BuyExpressTypeTwoListener implements View.OnClickListener {
    public final Activity_buyexpress buyExpress;
    public final FontTextView textView;

    @Override
    public void onClick(View v) {
        // Shares thirdIndex with the other pickers. The last one clicked sets its value.
        this.buyExpress.thirdIndex = 2;
        final BottomSheetDialog dialog = new BottomSheetDialog(this.buyExpress.context);
        AnimatedRecyclerView sheetList = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        sheetList.setLayoutManager(new LinearLayoutManager(this.buyExpress.context, RecyclerView.VERTICAL, false));
        sheetList.scheduleLayoutAnimation();
        // carTypes is the list DataSuccessListener refills from the server. Opening this before a
        // response arrives shows whatever the list held.
        sheetList.setAdapter(this.buyExpress.new SheetAdapter(this.buyExpress.context, AppState.carTypes, this.textView, dialog));
        // The sheet is shown only after its adapter is attached.
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }


    public BuyExpressTypeTwoListener(Activity_buyexpress buyexpress, FontTextView textView) {
        this.buyExpress = buyexpress;
        this.textView = textView;
    }
}
