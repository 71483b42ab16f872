// Stand-in for sdk.internal.map.network.ApiKeyInterceptor (Map.ir map SDK internals): adds the
// Map.ir API key header to every request of an OkHttp client.
package sdk.internal.map.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ApiKeyInterceptor implements Interceptor {
    static final String HEADER = "x-api-key";

    private final String apiKey;

    public ApiKeyInterceptor(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header(HEADER, apiKey).build());
    }
}
