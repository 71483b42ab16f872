/*
 * On click, sets typeOrder to 2 and takes the amount from utils.getCityName(6). It shows that
 * amount formatted, with a currency suffix, and highlights item1 while resetting item2 and item3
 * to white.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_pardakht;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class PriceSelectClickListener implements View.OnClickListener {

    public final Activity_pardakht activity;

    public PriceSelectClickListener(Activity_pardakht activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typeOrder = 2;
        // Integer.parseInt throws NumberFormatException unless the value is a plain integer, which
        // would end the click before the price text or card colours change.
        activity.retryCount = Integer.parseInt(activity.utils.getCityName(6));
        ((FontTextView_bold) activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + activity.utils.getCityName(6)) + " تومان ");
        ((CardView) this.activity.findViewById(R.id.item1)).setCardBackgroundColor(activity.getResources().getColor(R.color.dot_light_screen3));
        ((CardView) this.activity.findViewById(R.id.item2)).setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        ((CardView) this.activity.findViewById(R.id.item3)).setCardBackgroundColor(activity.getResources().getColor(R.color.white));
    }
}
