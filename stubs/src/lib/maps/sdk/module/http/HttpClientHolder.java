// Stand-in for lib.maps.sdk.module.http.HttpClientHolder (Map.ir fork of Mapbox's
// module.http.HttpRequestUtil.setOkHttpClient): the OkHttp client the map SDK sends its requests with.
package lib.maps.sdk.module.http;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    private HttpClientHolder() {
    }

    public static OkHttpClient client;
}
