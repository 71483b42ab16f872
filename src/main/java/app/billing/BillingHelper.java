/*
 * Binds the store's billing service asynchronously and reports through a SetupListener whether
 * in-app items are supported at API_VERSION. Call startSetup first. The answer arrives later in
 * onServiceConnected, or at once with false if binding fails. service and setupDone hold the
 * result until the connection drops or dispose unbinds and resets both.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Binds the store's in-app billing service and tells whether it supports in-app billing.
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
                // asInterface wraps the binder as the AIDL proxy; the null check below covers a
                // null result.
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // Only a return of 0 from isBillingSupported counts as supported. Any other
                    // code, a null service or a RemoteException leaves setupDone false.
                    setupDone = service != null
                            && service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP) == 0;
                } catch (RemoteException e) {
                    setupDone = false;
                }
                listener.onSetupFinished(setupDone);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The listener is not told about a disconnect, so callers must check setupDone or
                // service before later calls.
                service = null;
                setupDone = false;
            }
        };
        Intent intent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        intent.setPackage("com.farsitel.bazaar");
        // A false return means no matching service could be bound. The connection is dropped, and
        // the listener hears false synchronously, before startSetup returns.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onSetupFinished(false);
        }
    }

    public void dispose() {
        // Unbinds only when a connection exists, so calling dispose before startSetup, or after a
        // failed bind, skips unbindService and only resets the fields.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
        setupDone = false;
    }
}
