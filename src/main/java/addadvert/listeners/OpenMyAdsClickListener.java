/*
 * Handles the success dialog's button. It closes the dialog, opens the user's adverts screen with
 * the new advert id under "aid", and finishes the add-advert screen so back does not return to it.
 */
package addadvert.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_myads;

public class OpenMyAdsClickListener implements View.OnClickListener {

    public final AdvertSubmitListener owner;
    public final Dialog dialog;
    public final int adId;
    
    @Override
    public void onClick(final View view) {
        // The dialog is dismissed before the screen finishes, and the details page context must be
        // an Activity for the casts below.
        this.dialog.dismiss();
        final Intent intent = new Intent(this.owner.detailsTab.context, Activity_myads.class);
        intent.putExtra("aid", this.adId);
        this.owner.detailsTab.context.startActivity(intent);
        ((Activity) this.owner.detailsTab.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((Activity) this.owner.detailsTab.context).finish();
    }

    public OpenMyAdsClickListener(final AdvertSubmitListener owner, final Dialog dialog, final int adId) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.adId = adId;
    }
}
