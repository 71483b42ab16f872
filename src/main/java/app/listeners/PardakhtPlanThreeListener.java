/*
 * Selects payment plan three. It sets typeOrder to 3, parses the value from utils.getCityName(7)
 * into retryCount, shows that value as the price, and highlights card item2 while setting item1
 * and item3 back to white.
 */
package app.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_pardakht;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

public class PardakhtPlanThreeListener implements View.OnClickListener {
    public final Activity_pardakht activity;

    public PardakhtPlanThreeListener(Activity_pardakht activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The last plan clicked wins, since each plan listener overwrites these same activity
        // fields.
        this.activity.typeOrder = 3;
        // parseInt fails with NumberFormatException on an empty value or one that is not a plain
        // integer; the label below reuses the unparsed string.
        this.activity.retryCount = Integer.parseInt(this.activity.utils.getCityName(7));
        ((FontTextView_bold) this.activity.findViewById(R.id.txt_showprice)).setText(AppUtils.formatPrice("" + this.activity.utils.getCityName(7)) + " تومان ");
        ((CardView) this.activity.findViewById(R.id.item2)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.dot_light_screen3));
        ((CardView) this.activity.findViewById(R.id.item1)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.white));
        ((CardView) this.activity.findViewById(R.id.item3)).setCardBackgroundColor(this.activity.getResources().getColor(R.color.white));
    }
}
