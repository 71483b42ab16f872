// Stand-in for com.mapbox.android.core.location.LocationEngineCallback (Mapbox Core Location).
package com.mapbox.android.core.location;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
