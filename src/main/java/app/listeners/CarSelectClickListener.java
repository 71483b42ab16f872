/*
 * Toggles the first item slot of the activity. With no first price set, a click opens a bottom
 * sheet to pick an item. With one set, the click clears that choice and takes its amount back off
 * the shown total.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_karshenasy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import app.util.LayoutUtil;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CarSelectClickListener implements View.OnClickListener
{
    private final Activity_karshenasy activity;

    public CarSelectClickListener(Activity_karshenasy activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // An empty first price is read as "no first item chosen".
        if (activity.prices[0].isEmpty())
        {
            BottomSheetDialog myDialog = new BottomSheetDialog(activity.context);
            AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) LayoutUtil.inflateSheet(myDialog, 1, R.layout.bottomsheet_layout, R.id.rec_sheet);

            recyclerView.setLayoutManager(new LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false));
            recyclerView.scheduleLayoutAnimation();
            // The sheet lists activity.items through the activity's inner ItemsAdapter, which also
            // gets the dialog.
            recyclerView.setAdapter(activity.new ItemsAdapter(activity.context, activity.items, myDialog, 1));

            LayoutUtil.showSheet(0, myDialog.getWindow(), myDialog);
        }

        else
        {
            activity.prices[0] = "";
            activity.names[0] = "";
            // firstAmount is cast to int before it is subtracted. For example, an itemCount of
            // 150000 and a firstAmount of 50000 leave 100000, which is shown formatted with the
            // toman suffix.
            activity.itemCount = (int) (activity.itemCount - activity. firstAmount);
            TextView setPriceFinalView = (FontTextView_bold) activity.findViewById(R.id.txt_showprice);
            setPriceFinalView.setText(AppUtils.formatPrice("" +activity. itemCount) + " تومان ");
            activity.nameItem1View.setText("آقای -");
            CardView itemCard = (CardView) activity.findViewById(R.id.item1);
            itemCard.setCardBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.priceItem1View.setText("0 تومان");
        }
    }
}
