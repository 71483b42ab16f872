package app.sms;

/**
 * The app's side of the SMS retriever: what the receiver hands a retrieved message to.
 */
public class SmsRetriever {

    public interface Callback {
        /** Called with the full text of the retrieved SMS. */
        void onSuccess(String message);
    }
}
