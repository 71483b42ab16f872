package app.listeners;

import app.billing.BillingHelper;
import ir.torlario.bazarkhodro.Activity_pardakht;

/**
 * Billing setup listener. The constructor ignores the activity and keeps no state.
 */
public class PardakhtCallback implements BillingHelper.SetupListener {

    public PardakhtCallback(Activity_pardakht activity) {
    }

    /**
     * Nothing to do here: the helper keeps whether billing is available.
     */
    @Override
    public void onSetupFinished(boolean supported) {
    }
}
