/*
 * Stand-in for the store's in-app billing service: the IInAppBillingService interface that the
 * store app serves to other apps (bound with the action
 * "ir.cafebazaar.pardakht.InAppBillingService.BIND" in package "com.farsitel.bazaar"), with its
 * Stub; only the member BillingHelper's setup calls. No store app is installed here, so the bind
 * fails and the setup reports billing as unsupported.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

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
            // A binder from another process gives null in this stub, unlike the Android AIDL Stub,
            // which wraps it in a proxy.
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
