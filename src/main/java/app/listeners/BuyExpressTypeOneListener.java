/*
 * Opens a bottom-sheet picker for the first selection type on the buy-express screen. It marks
 * thirdIndex as 1, inflates the sheet layout into a new dialog, and gives the sheet's list a
 * vertical layout and a SheetAdapter over the activity's sheets, bound to the given text view and
 * the dialog. Then it shows the sheet.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_buyexpress;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class BuyExpressTypeOneListener implements View.OnClickListener {
    public final Activity_buyexpress buyExpress;
    public final FontTextView textView;

    @Override
    public void onClick(View v) {
        // Each click overwrites the activity's shared thirdIndex, so the value reflects the picker
        // opened last.
        this.buyExpress.thirdIndex = 1;
        final BottomSheetDialog dialog = new BottomSheetDialog(this.buyExpress.context);
        // The cast throws ClassCastException unless rec_sheet in bottomsheet_layout is an
        // AnimatedRecyclerView.
        AnimatedRecyclerView sheetList = (AnimatedRecyclerView) LayoutUtil.inflateSheet(dialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
        sheetList.setLayoutManager(new LinearLayoutManager(this.buyExpress.context, RecyclerView.VERTICAL, false));
        sheetList.scheduleLayoutAnimation();
        sheetList.setAdapter(this.buyExpress.new SheetAdapter(this.buyExpress.context, this.buyExpress.sheets, this.textView, dialog));
        LayoutUtil.showSheet(0, dialog.getWindow(), dialog);
    }


    public BuyExpressTypeOneListener(Activity_buyexpress buyexpress, FontTextView textView) {
        this.buyExpress = buyexpress;
        this.textView = textView;
    }
}
