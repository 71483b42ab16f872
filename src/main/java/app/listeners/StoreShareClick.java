/*
 * Shares a short text through the activity's helper, made of the store's name and the app's store
 * page.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailStore;

public class StoreShareClick implements View.OnClickListener {
    private final Activity_detailStore activity ;
    @Override
    public void onClick(View view) {
        // The name comes first, then a fixed Persian phrase and a newline before the page address.
        activity.helper.shareText(
                activity.context,
                activity.storeData.name
                        + " را در اپلیکیشن نمونه ببینید \nhttps://cafebazaar.ir/app/YOUR_APP_ID"

        );
    }

    public StoreShareClick(Activity_detailStore activity_detailStore) {
        activity = activity_detailStore;
    }
}
