/*
 * Computes the retriever hash from a package name and a signature string through the static hash
 * method. The ContextWrapper constructor only stores the context and takes no part in the hash.
 */
package app.sms;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The app's SMS retriever hash: the 11-character string an SMS must end with to be delivered to
 * this app (SHA-256 of "package signature", first 9 bytes, base64).
 */
public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = AppSignatureHelper.class.getSimpleName();

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public static String hash(String packageName, String signature) {
        // The single space separator is part of the hashed input, so the input must match that
        // exact form.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Only the first 9 of SHA-256's 32 digest bytes are kept.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, 9);
            // Nine bytes are 72 bits, which base64 encodes as exactly 12 characters with no
            // padding. The next line keeps the first 11 of them.
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64Hash.substring(0, 11);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        // Reached only when the platform lacks SHA-256; the failure has already been logged, and
        // callers receive null.
        return null;
    }
}
