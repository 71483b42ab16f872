package ir.zallenex.sdk_map;

import sdk.internal.map.network.ApiKeyInterceptor;
import sdk.internal.map.network.ContextInitializer;
import sdk.internal.map.network.DefaultAuthenticator;
import sdk.internal.map.network.ResponseCallback;

import android.content.Context;

import androidx.annotation.Keep;

import com.mapbox.mapboxsdk.Mapbox;

import lib.maps.sdk.module.http.HttpClientHolder;

import i.d0;
import i.f;
import i.f0;
import i.n0.g.e;

/**
 * The Mapir SDK, manages and initializes the Mapir SDK
 */
@Keep
public final class Mapir {

  /**
   * Static, so each constructed Mapir overwrites the key for every caller; getApiKey reads this
   * field.
   */
  public static String apiKey;
  public static Mapir INSTANCE;

  public Mapir(Context ctx, String apiKey) {

    // Init Mapbox
    Mapbox.getInstance(ctx, null);
    // Assigned first, because the client and request below read it back through currentApiKey and
    // getApiKey().
    Mapir.apiKey = apiKey;
    new ContextInitializer(ctx);
    String currentApiKey = Mapir.apiKey;
    d0.a clientBuilder = new d0.a();
    clientBuilder.a(new ApiKeyInterceptor(currentApiKey));
    clientBuilder.g = new DefaultAuthenticator();
    d0 client = HttpClientHolder.client = new d0(clientBuilder);
    // Request the vector map load endpoint
    f0.a request = new f0.a();
    request.f("https://zallenex.ir/vector/load?x-api-key=" + getApiKey());
    request.d("GET", null);
    f call = client.a(request.b());
    ((e) call).d(new ResponseCallback());
  }

  @Deprecated
  public static Mapir getInstance(Context ctx, String apiKey) {
    if (apiKey == null || apiKey.isEmpty()) {
      throw new RuntimeException("No APIKEY Provided, Please visit https://corp.zallenex.ir/registration/ to get new APIKEY");
    }

    // Only the first call with a non-empty key builds the instance and sends the request; later
    // calls ignore their key.
    if (INSTANCE == null)
      INSTANCE = new Mapir(ctx.getApplicationContext(), apiKey);

    return INSTANCE;
  }

  public static void init(Context ctx, String apiKey) {
    if (apiKey == null || apiKey.isEmpty()) {
      throw new RuntimeException("No APIKEY Provided, Please visit https://corp.zallenex.ir/registration/ to get new APIKEY");
    }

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
