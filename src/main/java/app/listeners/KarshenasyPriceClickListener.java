/*
 * Handles taps on the second inspection item of Activity_karshenasy. While slot 1 of prices is
 * empty, it opens a bottom sheet that lists selectedItems through the activity's ItemsAdapter.
 * Otherwise it clears the choice, subtracts secondAmount from the total and resets the card's
 * name, price and colour.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.util.LayoutUtil;
import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_karshenasy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class KarshenasyPriceClickListener implements View.OnClickListener {
    private final Activity_karshenasy activity;

    public KarshenasyPriceClickListener(Activity_karshenasy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.prices[1].isEmpty()) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity.context);
            // inflateSheet is given the dialog, 1, the sheet layout and the recycler id, and its
            // result is cast to AnimatedRecyclerView.
            AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(bottomSheetDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.scheduleLayoutAnimation();
            // ItemsAdapter is an inner class, so it is created through the activity instance, and
            // it receives the dialog it is shown in along with the value 2.
            recyclerView.setAdapter(activity.new ItemsAdapter(activity.context, activity.selectedItems, bottomSheetDialog, 2));
            LayoutUtil.showSheet(0, bottomSheetDialog.getWindow(), bottomSheetDialog);
        } else {
            activity.prices[1] = "";
            activity.names[1] = "";
            // secondAmount must still hold the amount that was added when the item was chosen, or
            // the total drifts.
            activity.itemCount -= activity.secondAmount;
            FontTextView_bold itemPriceTextView = activity.findViewById(R.id.txt_showprice);
            itemPriceTextView.setText(AppUtils.formatPrice("" + activity.itemCount) + " تومان ");
            activity.nameItem2View.setText("آقای -");
            ((CardView) activity.findViewById(R.id.item2))
                    .setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.priceItem2View.setText("0 تومان");
        }
    }
}
