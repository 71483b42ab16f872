// Stand-in for sdk.internal.map.network.DefaultAuthenticator (Map.ir map SDK internals): answers a
// 401 by giving up (the key already travels in every request), so a refused key is not retried.
package sdk.internal.map.network;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class DefaultAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) {
        return null;
    }
}
