/*
 * Starts a purchase for the selected option. While retryCount is 0 it instead shows a
 * pending-state toast asking the user to pick an item first.
 */
package app.listeners;

import android.view.View;

import app.util.AppState;

import ir.torlario.bazarkhodro.Activity_pardakht;

public class PaymentClick implements View.OnClickListener {
    private final Activity_pardakht activity ;
    @Override
    public void onClick(View view) {
        if (activity.retryCount==0)
        {
            activity.utils.showToast(
                    activity.context ,
                    "ابتدا یکی از آیتمهای بالا را برای آگهی خود انتخاب کنید.",
                    AppState.activeStatePending
            );
        } else {
            // Any non-zero retryCount is passed straight to startPurchase together with typeOrder.
            activity.startPurchase(activity.typeOrder , activity.retryCount);
        }
    }

    public PaymentClick(Activity_pardakht activity_pardakht) {
        activity = activity_pardakht;
    }
}
