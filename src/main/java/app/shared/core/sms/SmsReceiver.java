/*
 * Accepts only the SMS retriever's broadcast action, reads its Status extra, and hands the message
 * text to callback only when the status is SUCCESS. callback must be assigned before a broadcast
 * arrives, because onReceive calls it without checking for null.
 */
package app.shared.core.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS retriever's broadcast and passes a retrieved message to callback; a timeout
 * passes nothing.
 */
public class SmsReceiver extends BroadcastReceiver {

    /** What the receiver hands a retrieved message to. */
    public interface Callback {
        /** Called with the full text of the retrieved SMS. */
        void onSuccess(String message);
    }

    public Callback callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored entirely.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            // Every status other than SUCCESS falls through silently, so the caller gets no signal
            // for a failure.
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS)
                callback.onSuccess(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
    }
}
