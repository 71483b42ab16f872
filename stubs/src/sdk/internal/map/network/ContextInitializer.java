// Stand-in for sdk.internal.map.network.ContextInitializer (Map.ir map SDK internals): keeps the
// application context for the SDK.
package sdk.internal.map.network;

import android.content.Context;

public class ContextInitializer {
    /** The application context given at SDK start-up. */
    public static Context context;

    public ContextInitializer(Context context) {
        ContextInitializer.context = context.getApplicationContext();
    }
}
