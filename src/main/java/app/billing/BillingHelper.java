package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Talks to the store's in-app billing service: binds it, asks for a purchase, and accepts a
 * purchase only when the store lists it as paid for the same product and payload.
 */
public class BillingHelper {

    /** Told whether the store's billing service can be used. */
    public interface SetupListener {
        void onSetupFinished(boolean supported);
    }

    public static final int API_VERSION = 3;
    public static final String ITEM_TYPE_INAPP = "inapp";

    public Context context;
    public IInAppBillingService service;
    public ServiceConnection connection;
    public boolean setupDone = false;

    public BillingHelper(Context context) {
        this.context = context;
    }

    public void startSetup(final SetupListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    setupDone = service != null
                            && service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP) == 0;
                } catch (RemoteException e) {
                    setupDone = false;
                }
                listener.onSetupFinished(setupDone);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                setupDone = false;
            }
        };
        Intent intent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        intent.setPackage("com.farsitel.bazaar");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onSetupFinished(false);
        }
    }

    /**
     * Orders sku for payload from the store, then checks that the store lists it as paid.
     *
     * @return the paid purchase, or null while it is unpaid or billing is not available
     */
    public PurchaseInfo purchase(String sku, String payload) {
        if (!setupDone) {
            return null;
        }
        try {
            Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            Log.e("billing=> ", sku + " " + payload + " " + buy.getInt("RESPONSE_CODE"));
            return queryPurchase(sku, payload);
        } catch (RemoteException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The store's paid purchase of sku for payload, or null. */
    public PurchaseInfo queryPurchase(String sku, String payload) throws RemoteException, JSONException {
        Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
        if (owned.getInt("RESPONSE_CODE") != 0) {
            return null;
        }
        ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; i < data.size(); i++) {
            PurchaseInfo purchase = new PurchaseInfo(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
            if (purchase.productId.equals(sku) && purchase.developerPayload.equals(payload) && purchase.purchaseState == 0) {
                return purchase;
            }
        }
        return null;
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
        setupDone = false;
    }
}
