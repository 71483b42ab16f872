/*
 * Sets up the map SDK: init or getInstance checks the key and constructs one Mapir, whose
 * constructor stores the key statically, builds an OkHttpClient with ApiKeyInterceptor and
 * DefaultAuthenticator, publishes it through HttpClientHolder, then enqueues an asynchronous load
 * request.
 */
package ir.zallenex.sdk_map;

import sdk.internal.map.network.ApiKeyInterceptor;
import sdk.internal.map.network.ContextInitializer;
import sdk.internal.map.network.DefaultAuthenticator;
import sdk.internal.map.network.ResponseCallback;

import android.content.Context;

import androidx.annotation.Keep;

import com.mapbox.mapboxsdk.Mapbox;

import lib.maps.sdk.module.http.HttpClientHolder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The Mapir SDK, manages and initializes the Mapir SDK
 */
@Keep
public final class Mapir {

  public static String apiKey;
  public static Mapir INSTANCE;

  public Mapir(Context ctx, String apiKey) {

    // Init Mapbox
    Mapbox.getInstance(ctx, null);
    // Must be set before getApiKey is read for the request URL below.
    Mapir.apiKey = apiKey;
    new ContextInitializer(ctx);
    String currentApiKey = Mapir.apiKey;
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    clientBuilder.addInterceptor(new ApiKeyInterceptor(currentApiKey));
    clientBuilder.authenticator(new DefaultAuthenticator());
    // Assigned to the shared holder as well as kept locally; calling the public constructor again
    // replaces it.
    OkHttpClient client = HttpClientHolder.client = clientBuilder.build();
    // Request the vector map load endpoint
    Request.Builder request = new Request.Builder();
    request.url("https://zallenex.ir/vector/load?x-api-key=" + getApiKey());
    request.method("GET", null);
    Call call = client.newCall(request.build());
    // Returns at once; ResponseCallback handles the response on an OkHttp dispatcher thread.
    call.enqueue(new ResponseCallback());
  }

  @Deprecated
  public static Mapir getInstance(Context ctx, String apiKey) {
    if (apiKey == null || apiKey.isEmpty()) {
      throw new RuntimeException("No APIKEY Provided, Please visit https://corp.zallenex.ir/registration/ to get new APIKEY");
    }

    if (INSTANCE == null)
      INSTANCE = new Mapir(ctx.getApplicationContext(), apiKey);

    return INSTANCE;
  }

  public static void init(Context ctx, String apiKey) {
    if (apiKey == null || apiKey.isEmpty()) {
      throw new RuntimeException("No APIKEY Provided, Please visit https://corp.zallenex.ir/registration/ to get new APIKEY");
    }

    // Only the first successful call constructs; a later call with a different key is ignored and
    // the original key stays.
    if (INSTANCE == null)
      INSTANCE = new Mapir(ctx.getApplicationContext(), apiKey);
  }

  /**
   * Get API key
   *
   * @return api key
   */
  public static String getApiKey() {
    return apiKey;
  }

}
