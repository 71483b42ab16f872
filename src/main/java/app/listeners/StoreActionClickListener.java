/*
 * On tap, passes the store context and storeData.phone to helper.callNumber. The phone is read
 * when the tap happens, so storeData must be loaded before the bound view is tapped.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_detailStore;

public class StoreActionClickListener implements View.OnClickListener {
    public final Activity_detailStore store;
    public StoreActionClickListener(Activity_detailStore store) {
        this.store = store;
    }

    @Override
    public void onClick(View v) {
        this.store.helper.callNumber(store.context, store.storeData.phone);
    }
}
