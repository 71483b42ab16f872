/*
 * Shows a full-screen map that follows the device location. onCreate loads the map asynchronously
 * and applies a remote vector style. Only once that style has loaded does it either wire up
 * location tracking, when coarse or fine location permission is already granted, or ask for fine
 * location permission. Tracking uses a separate location engine whose results go to
 * CurrentLocationCallback, which stores the latest position in lastLatLng, moves the camera, shows
 * the current-location button and pushes the fix into the map's location component. Each lifecycle
 * callback is forwarded to mapView, and onDestroy stops the location updates.
 */
package ir.torlario.bazarkhodro;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;


import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;

import app.listeners.FullMapEmptyCallback;
import app.listeners.FullMapSelectClickListener;

import com.mapbox.mapboxsdk.maps.MapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Activity_fullmap extends AppCompatActivity {
    public Context context = this;
    /**
     * Set in onMapReady and null until the map has loaded, so anything reading it before then sees
     * null.
     */
    public MapboxMap mapboxMap;
    public Style style;
    /**
     * Latest fix written by CurrentLocationCallback.onSuccess; stays null until the first non-null
     * location arrives.
     */
    public LatLng lastLatLng = null;
    /**
     * Desired gap between location updates in milliseconds (1000 = one second), handed to the
     * LocationEngineRequest builder.
     */
    public long intervalMillis = 1000;
    /**
     * 5000 ms; despite the name it is used only as the request's maximum wait time, not as a
     * fastest interval.
     */
    public long fastestIntervalMillis = 1000 * 5;
    /**
     * Assigned only after the style loads with permission granted and stays null otherwise, which
     * is why onDestroy checks it.
     */
    public LocationEngine locationClient;
    /**
     * One instance serves both the recurring updates and the one-off last-location query, and it
     * is the same object onDestroy unregisters.
     */
    public CurrentLocationCallback locationCallback = new CurrentLocationCallback(this);
    public MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullmap);
        // The MapView must get onCreate before getMapAsync, and every later lifecycle event
        // through the overrides below.
        mapView = (MapView)findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap maplibreMap) {
                // Kept in the field so CurrentLocationCallback can reach the map through the
                // activity.
                mapboxMap= maplibreMap;
                Style.Builder styleBuilder = new Style.Builder();
                styleBuilder.fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json");

                mapboxMap.setStyle(styleBuilder
                        , new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(Style style) {


                        // Stored so the activation step below can read the loaded style back from
                        // the field.
                        Activity_fullmap.this.style=style;

                        // Either permission is enough to start tracking, although the other branch
                        // asks only for fine location.
                        if (ContextCompat.checkSelfPermission(Activity_fullmap.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||  ContextCompat.checkSelfPermission(Activity_fullmap.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            LocationComponentOptions locationComponentOptions =
                                    LocationComponentOptions.createFromAttributes(Activity_fullmap.this,
                                            com.mapbox.mapboxsdk.R.style.mapbox_LocationComponent);

                            LocationComponentOptions.Builder optionsBuilder = locationComponentOptions.toBuilder();
                            // Raise the location puck to elevation 5 and draw its accuracy circle
                            // in red at 60% opacity.
                            optionsBuilder.elevation(5.0F);
                            optionsBuilder.accuracyAlpha(0.6F);
                            optionsBuilder.accuracyColor(Color.RED);
                            LocationComponentOptions options = optionsBuilder.build();
                            // Now lets activate our location component to start showing the user's location on the map.
                            LocationComponent locationComponent = mapboxMap.getLocationComponent();
                            Style loadedStyle = Activity_fullmap.this.style;
                            // The style must be non-null and fully loaded, or building the activation
                            // options throws, and nothing on the component has been changed yet.
                            // The component gets no location engine of its own: the locations below
                            // reach it through forceLocationUpdate.
                            locationComponent.activateLocationComponent(
                                    LocationComponentActivationOptions.builder(Activity_fullmap.this, loadedStyle)
                                            .locationComponentOptions(options)
                                            .useDefaultLocationEngine(false)
                                            .build());
                            // enable the component, then switch camera and render modes
                            locationComponent.setLocationComponentEnabled(true);
                            // TRACKING keeps the camera on each location the component receives,
                            // and COMPASS draws the puck with a bearing indicator.
                            locationComponent.setCameraMode(CameraMode.TRACKING);
                            locationComponent.setRenderMode(RenderMode.COMPASS);
                            // This engine is what actually produces the fixes that
                            // CurrentLocationCallback receives.
                            locationClient= LocationEngineProvider.getBestLocationEngine(Activity_fullmap.this);
                    LocationEngineRequest.Builder requestBuilder = new LocationEngineRequest.Builder(intervalMillis);
                    requestBuilder.setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY);
                    requestBuilder.setMaxWaitTime(fastestIntervalMillis);
                    LocationEngineRequest locationRequest = requestBuilder.build();
                    // Results are delivered on the main looper, so onSuccess can touch views and
                    // the map directly.
                    locationClient.requestLocationUpdates(locationRequest, locationCallback,
                            getMainLooper());
                    // ask once for the last known location
                    locationClient.getLastLocation(locationCallback);
                            // Registered after the updates start; taps on the location puck go to
                            // FullMapEmptyCallback with this activity.
                            locationComponent.addOnLocationClickListener(new FullMapEmptyCallback(Activity_fullmap.this));
                        }
                        else {

                            // Only fine location is requested, with request code 0.
                            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                            List<String> permissionsToExplain = new ArrayList<>();
                            for (String permission : permissions) {
                                // shouldShowRequestPermissionRationale exists only from API 23,
                                // hence the version check before calling it.
                                if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission)) {
                                    permissionsToExplain.add(permission);
                                }
                            }
                            permissionsToExplain.size();
                            ActivityCompat.requestPermissions(Activity_fullmap.this, permissions, 0);
                        }

                    }
                });
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then the matching MapView method, which
        // the map needs to manage its rendering and resources.
        mapView.onResume();

        Log.e("martis=> ","resume");

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        Log.e("martis=> ","pause");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updates requested once the style loaded stop with the screen.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        // The map view is destroyed only after the location updates have been removed.
        mapView.onDestroy();

        Log.e("martis=> ","destroy");

    }


    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        Log.e("martis=> ","start");

    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        Log.e("martis=> ","stop");

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later passes back
        // to mapView.onCreate.
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Static nested class that reaches the activity only through a WeakReference, so the location
     * engine holding this callback does not keep a destroyed activity from being collected.
     */
    public static class CurrentLocationCallback implements LocationEngineCallback<LocationEngineResult> {

        public final WeakReference<Activity_fullmap> activityRef;

        public CurrentLocationCallback(Activity_fullmap activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LocationEngineResult result) {
            // Null once the activity has been collected; the result is then dropped.
            Activity_fullmap activity = activityRef.get();

            if (activity != null) {
                Location location = result.getLastLocation();
                // A successful result can still carry no location; nothing changes in that case.
                if (location == null) {
                    return;
                }
                activity.lastLatLng = new LatLng(location.getLatitude(),location.getLongitude());
                // Example: a fix at 35.7, 51.4 animates the camera to that point at zoom 13.
                activity.mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                       activity.lastLatLng
                                , 13.0));


                // The current-location button stays hidden until the first fix; each later fix
                // shows it again and replaces its listener with a new one.
                activity.findViewById(R.id.txt_btn_currentmap).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.txt_btn_currentmap).setOnClickListener(new FullMapSelectClickListener(CurrentLocationCallback.this,activity));

                // With CameraMode.TRACKING the component may also move the camera to this fix, on
                // top of the animateCamera call above.
                if (activity.mapboxMap != null && result.getLastLocation() != null) {
                    // Get a reference to the component from the map object
                    LocationComponent locationComponent = activity.mapboxMap.getLocationComponent();
                    // Pass the new location to the location component
                    locationComponent.forceLocationUpdate(result.getLastLocation());
                }
            }
        }

        @Override
        public void onFailure(Exception exception) {
            // Logged before the activity check, so failures are still recorded after the activity
            // is gone.
            Log.d("LocationChangeActivity", exception.getLocalizedMessage());
            Activity_fullmap activity = activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, exception.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
