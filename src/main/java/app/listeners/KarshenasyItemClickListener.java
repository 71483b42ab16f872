/*
 * Toggles the third inspection option on Activity_karshenasy. Slot 2 of the activity's prices
 * array doubles as the selected flag, where empty means off. Turning it on stores a label, adds
 * the amount from utils.getCityName(11) to the running total and tints the card, and turning it
 * off reverses each step.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_karshenasy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class KarshenasyItemClickListener implements View.OnClickListener {
    private final Activity_karshenasy activity;

    public KarshenasyItemClickListener(Activity_karshenasy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.prices[2].isEmpty()) {
            activity.prices[2] = "کارشناسی اصالت";
            // The value is parsed with Integer.parseInt, so non-numeric text throws. For example,
            // a total of 200000 and a value of 50000 gives 250000 before formatting.
            activity.itemCount += Integer.parseInt(activity.utils.getCityName(11));
            FontTextView_bold itemPriceTextView = activity.findViewById(R.id.txt_showprice);
            itemPriceTextView.setText(AppUtils.formatPrice("" + activity.itemCount) + " تومان ");
            ((CardView) activity.findViewById(R.id.item3))
                    .setCardBackgroundColor(activity.getResources().getColor(R.color.dot_light_screen3));
        } else {
            activity.prices[2] = "";
            // The value is read again here, so the total returns to its old figure only if
            // getCityName(11) has not changed since it was added.
            activity.itemCount -= Integer.parseInt(activity.utils.getCityName(11));
            FontTextView_bold itemPriceTextView = activity.findViewById(R.id.txt_showprice);
            itemPriceTextView.setText(AppUtils.formatPrice("" + activity.itemCount) + " تومان ");
            ((CardView) activity.findViewById(R.id.item3))
                    .setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }
}
