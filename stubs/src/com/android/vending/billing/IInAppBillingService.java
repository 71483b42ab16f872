/*
 * Stand-in for the store's in-app billing service: the IInAppBillingService interface that the
 * Cafe Bazaar store app serves to other apps (bound with the action
 * "ir.cafebazaar.pardakht.InAppBillingService.BIND" in package "com.farsitel.bazaar"), with its
 * Stub. No store app is installed here, so Store is the store's side of that service, run in
 * process: it keeps each package's purchases in memory, records a buy request as an unpaid order,
 * and lists a purchase only once its payment is taken, which here is a call to pay(...).
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The store's side: orders by package, sku and developer payload; paid ones are purchases. */
    class Store extends Stub {
        private static final int RESULT_OK = 0;
        private static final int RESULT_BILLING_UNAVAILABLE = 3;
        private static final int RESULT_ITEM_ALREADY_OWNED = 7;
        private final Map<String, JSONObject> orders = new LinkedHashMap<>();
        private int nextOrder = 1;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && "inapp".equals(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
        }

        /** Records the order unpaid. There is no payment page here, so no BUY_INTENT is given. */
        @Override
        public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle reply = new Bundle();
            if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) {
                reply.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return reply;
            }
            JSONObject order = order(packageName, sku, developerPayload);
            reply.putInt("RESPONSE_CODE", order.optBoolean("paid") ? RESULT_ITEM_ALREADY_OWNED : RESULT_OK);
            return reply;
        }

        @Override
        public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle reply = new Bundle();
            if (isBillingSupported(apiVersion, packageName, type) != RESULT_OK) {
                reply.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
                return reply;
            }
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (JSONObject order : orders.values()) {
                if (order.optBoolean("paid") && packageName.equals(order.optString("packageName"))) {
                    JSONObject purchase = new JSONObject();
                    try {
                        for (String key : new String[]{"orderId", "packageName", "productId", "purchaseTime", "purchaseState", "developerPayload", "purchaseToken"}) {
                            purchase.put(key, order.get(key));
                        }
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    skus.add(order.optString("productId"));
                    data.add(purchase.toString());
                    signatures.add("");
                }
            }
            reply.putInt("RESPONSE_CODE", RESULT_OK);
            reply.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return reply;
        }

        /** Takes the payment for an order, making it a purchase that getPurchases lists. */
        public synchronized void pay(String packageName, String sku, String developerPayload) {
            JSONObject order = order(packageName, sku, developerPayload);
            try {
                order.put("paid", true);
                order.put("purchaseState", 0);
                order.put("purchaseTime", System.currentTimeMillis());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private JSONObject order(String packageName, String sku, String developerPayload) {
            String key = packageName + "\n" + sku + "\n" + developerPayload;
            JSONObject order = orders.get(key);
            if (order == null) {
                order = new JSONObject();
                try {
                    int id = nextOrder++;
                    order.put("orderId", "order." + id);
                    order.put("packageName", packageName);
                    order.put("productId", sku);
                    order.put("purchaseTime", 0L);
                    order.put("purchaseState", 1);
                    order.put("developerPayload", developerPayload);
                    order.put("purchaseToken", "token." + id);
                    order.put("paid", false);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                orders.put(key, order);
            }
            return order;
        }
    }
}
