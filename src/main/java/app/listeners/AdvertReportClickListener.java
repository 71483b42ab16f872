/*
 * Report button handler. Logged-in users go to the report screen for the current advert, and
 * others are sent to the login screen instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.Activity_report;

public class AdvertReportClickListener implements View.OnClickListener {
    private final Activity_detailAdvert advert;

    public AdvertReportClickListener(Activity_detailAdvert advertDetailActivity) {
        this.advert = advertDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (advert.helper.isLoggedIn(advert.context)) {
            Intent activityChangeIntent = new Intent(advert.context, Activity_report.class);
            // The advert id travels as a string extra under "adid", made by concatenating it onto
            // an empty string.
            activityChangeIntent.putExtra("adid", "" + advert.advertId);
            advert.startActivity(activityChangeIntent);
            advert.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            advert.helper.openLoginScreen(advert.context);
        }
    }
}
