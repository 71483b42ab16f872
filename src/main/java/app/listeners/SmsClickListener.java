/*
 * Opens a messaging app addressed to the store's number. It builds a smsto: URI from
 * storeData.phone and sends it with ACTION_SENDTO and an empty sms_body, then applies a fade
 * transition. The phone is read when the tap happens, so it reflects storeData as loaded at that
 * moment.
 */
package app.listeners;

import app.util.LayoutUtil;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailStore;

public class SmsClickListener implements View.OnClickListener{
    public final Activity_detailStore store;
    public SmsClickListener(Activity_detailStore store) {
        this.store = store;
    }
    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(LayoutUtil.buildUrl("smsto:").append(this.store.storeData.phone).toString());
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        this.store.startActivity(intent);
        this.store.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
