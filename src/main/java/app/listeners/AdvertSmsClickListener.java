/*
 * Starts an SMS app addressed to the phone of the advert shown in Activity_detailAdvert, then
 * applies a fade transition. The phone is read from advertData when the click happens, so
 * advertData must be loaded by then.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailAdvert;

public class AdvertSmsClickListener implements View.OnClickListener {
    public final Activity_detailAdvert detailAdvert;

    @Override
    public void onClick(View v) {
        // Builds smsto: followed by the advert's phone; SENDTO opens an SMS app addressed there
        // with an empty body.
        String str = LayoutUtil.buildUrl("smsto:").append(this.detailAdvert.advertData.phone).toString();
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(str));
        smsIntent.putExtra("sms_body", "");
        // If no app handles SENDTO for an smsto address, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        this.detailAdvert.startActivity(smsIntent);
        this.detailAdvert.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    public AdvertSmsClickListener(Activity_detailAdvert detailAdvert) {
        this.detailAdvert = detailAdvert;
    }
}
