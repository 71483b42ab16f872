/*
 * Toggles the fourth option, with prices[3] serving as its on/off flag: empty means off. Turning
 * it on stores a label there, adds the amount from utils.getCityName(12) to itemCount, shows the
 * new total and highlights item4. Turning it off clears the label, subtracts the same amount and
 * resets item4 to white.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_karshenasy;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class PriceToggleClickListener implements View.OnClickListener {

    public final Activity_karshenasy activity;

    public PriceToggleClickListener(Activity_karshenasy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.prices[3].isEmpty()) {
            activity.prices[3] = "قیمت گذاری";
            // Example: with itemCount 50000 and 20000 at index 12, turning on gives 70000 and
            // turning off returns to 50000, as long as the value at index 12 is unchanged between
            // clicks.
            activity.itemCount = activity.itemCount + Integer.parseInt(activity.utils.getCityName(12));
            ((FontTextView_bold) activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + activity.itemCount) + " تومان ");
            ((CardView) activity.findViewById(R.id.item4)).setCardBackgroundColor(activity.getResources().getColor(R.color.dot_light_screen3));
        } else {
            activity.prices[3] = "";
            activity.itemCount = activity.itemCount - Integer.parseInt(activity.utils.getCityName(12));
            ((FontTextView_bold) activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + activity.itemCount) + " تومان ");
            ((CardView) activity.findViewById(R.id.item4)).setCardBackgroundColor(activity.getResources().getColor(R.color.white));
        }
    }
}
