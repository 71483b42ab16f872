/*
 * Click handler that passes the phone number stored in the detail screen's advert data to that
 * screen's helper to place a call; it keeps no state of its own.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertActionClickListener implements View.OnClickListener {
    private final Activity_detailAdvert advert;

    public AdvertActionClickListener(Activity_detailAdvert advertDetailActivity) {
        this.advert = advertDetailActivity;
    }

    @Override
    public void onClick(View view) {
        advert.helper.callNumber(advert.context, advert.advertData.phone);
    }
}
