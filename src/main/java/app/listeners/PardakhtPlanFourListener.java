/*
 * Selects payment plan four. It sets typeOrder to 4, stores the value from utils.getCityName(8) as
 * an integer in retryCount, shows that value as the price, and highlights card item3 while
 * resetting item1 and item2 to white.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_pardakht;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class PardakhtPlanFourListener implements View.OnClickListener {

    public final Activity_pardakht activity;

    public PardakhtPlanFourListener(Activity_pardakht activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // typeOrder and retryCount are activity fields, so the last plan clicked overwrites the
        // values of any earlier choice.
        this.activity.typeOrder = 4;
        // Integer.parseInt throws NumberFormatException if the stored value is empty or not a
        // plain integer, such as one with commas. The price label formats the same raw string.
        this.activity.retryCount = Integer.parseInt(this.activity.utils.getCityName(8));
        ((FontTextView_bold) this.activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + this.activity.utils.getCityName(8)) + " تومان ");
        ((CardView) this.activity.findViewById(R.id.item3)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.dot_light_screen3));
        ((CardView) this.activity.findViewById(R.id.item1)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.white));
        ((CardView) this.activity.findViewById(R.id.item2)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.white));
    }
}
