// Stand-in for sdk.internal.map.network.ResponseCallback (Map.ir map SDK internals): the callback
// of the SDK's start-up request; it logs the outcome and releases the response.
package sdk.internal.map.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    private static final String TAG = "MapirSdk";

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w(TAG, "Map SDK load request failed: " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Log.d(TAG, "Map SDK load request answered " + response.code());
        response.close();
    }
}
