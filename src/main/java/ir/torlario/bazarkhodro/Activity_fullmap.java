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

import c.b.a.j_2;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;

import d.i.b.c.v.h_2;
import d.k.a.a.c.c_2;
import d.k.b.l.d_2;
import d.k.b.l.f_2;
import d.k.b.l.g_2;
import d.k.b.l.i_2;
import d.k.b.l.k_2;
import d.k.b.l.n;
import d.k.b.n.p;
import d.k.b.n.q;
import d.k.b.n.t;
import d.k.b.n.y;

import app.listeners.FullMapEmptyCallback;
import app.listeners.FullMapSelectClickListener;

import ir.zallenex.sdk_map.maps.MapView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Activity_fullmap extends j_2 {
    public Context context = this;
    public q mapboxMap;
    public y style;
    public LatLng lastLatLng = null;
    public long intervalMillis = 1000;
    public long fastestIntervalMillis = 1000 * 5;
    public d.k.a.a.c.e_2 locationClient;
    /**
     * The callback holds the activity only through a WeakReference, so queued location results
     * cannot keep a destroyed activity alive. It exists from field initialisation, before onCreate
     * runs.
     */
    public CurrentLocationCallback locationCallback = new CurrentLocationCallback(this);
    public MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullmap);
        mapView = (MapView)findViewById(R.id.map_view);
        // MapView must get onCreate with the saved state before getMapAsync. Every lifecycle
        // callback below forwards to it as well.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new t() {
            @Override
            public void a(q maplibreMap) {
                mapboxMap= maplibreMap;
                y.b_2 styleBuilder = new y.b_2();
                styleBuilder.d="https://zallenex.ir/vector/styles/main/main_mobile_style.json";

                mapboxMap.h(styleBuilder
                        , new y.c_2() {
                    @Override
                    public void a(y style) {


                        // The style is stored before the permission check. Activation reads it
                        // back from this field and rejects a null value.
                        Activity_fullmap.this.style=style;

                        // Either coarse or fine permission is enough to activate the component.
                        if (c.j.b.a_2.a(Activity_fullmap.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||  c.j.b.a_2.a(Activity_fullmap.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            LocationComponentOptions locationComponentOptions =
                                    LocationComponentOptions.a(Activity_fullmap.this,
                                            com.mapbox.mapboxsdk.R.style.mapbox_LocationComponent);

                            LocationComponentOptions.b_2 optionsBuilder = new LocationComponentOptions.b_2(locationComponentOptions,null);
                            optionsBuilder.t = 5.0F;
                            optionsBuilder.a = 0.6F;
                            optionsBuilder.b = Color.RED;
                            LocationComponentOptions options = optionsBuilder.a();
                            // Now lets activate our location component to start showing the user's location on the map.
                            d.k.b.l.j_2 locationComponent = mapboxMap.j;
                            y loadedStyle = Activity_fullmap.this.style;
                            Objects.requireNonNull(loadedStyle,
                                    "Style in LocationComponentActivationOptions is null. Make sure the Style object isn't null. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                            // The style must be fully loaded. Otherwise this throws, and nothing
                            // on the component has been changed yet.
                            if (!loadedStyle.f) {
                                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded. Wait for the map to fully load before passing the Style object to LocationComponentActivationOptions.");
                            }
                            // first activation: set up layers, camera, compass and stale-state handling
                            if (!locationComponent.p) {
                                locationComponent.p = true;
                                if (!loadedStyle.f) {
                                    throw new IllegalStateException("Style is invalid, provide the most recently loaded one.");
                                }
                                locationComponent.c = loadedStyle;
                                locationComponent.d_4 = options;
                                ((p.i_2) locationComponent.a.f).this$0.mapGestureDetector.f.add(locationComponent.E);
                                ((p.i_2) locationComponent.a.f).this$0.mapGestureDetector.g.add(locationComponent.F);
                                f_2 layerSourceProvider = new f_2();
                                d.k.b.l.e_2 bitmapProvider = new d.k.b.l.e_2();
                                d_2 layerFactory = new d_2(Activity_fullmap.this);
                                locationComponent.k = new n(locationComponent.a, loadedStyle, layerSourceProvider,
                                        bitmapProvider, layerFactory, options, locationComponent.K);
                                locationComponent.l = new i_2(Activity_fullmap.this, locationComponent.a,
                                        locationComponent.b, locationComponent.J, options, locationComponent.H);
                                d.k.b.n.w transform = locationComponent.a.c;
                                // These static instances are created lazily on first use. Every
                                // later coordinator shares the same pair.
                                if (d.k.b.l.q.a == null) {
                                    d.k.b.l.q.a = new d.k.b.l.q();
                                }
                                if (d.k.b.l.p.a == null) {
                                    d.k.b.l.p.a = new d.k.b.l.p();
                                }
                                locationComponent.m = new g_2(transform, d.k.b.l.q.a, d.k.b.l.p.a);
                                locationComponent.m.g = options.H;
                                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                                // k_2 is built only when both system services are available.
                                // Otherwise field j keeps its previous value.
                                if (windowManager != null && sensorManager != null) {
                                    locationComponent.j = new k_2(windowManager, sensorManager);
                                }
                                locationComponent.u = new d.k.b.l.a0(locationComponent.G, options);
                                locationComponent.o(options);
                                locationComponent.i(18);
                                locationComponent.f(8);
                                locationComponent.c();
                            }
                            locationComponent.b();
                            locationComponent.d_4 = options;
                            // apply the options to an already loaded style
                            if (locationComponent.a.d() != null) {
                                locationComponent.k.c(options);
                                locationComponent.l.d(options);
                                d.k.b.l.a0 staleStateManager = locationComponent.u;
                                boolean staleStateEnabled = options.x;
                                // Pending messages are cleared only when stale-state was on before
                                // and is now being turned off. When it is enabled, b is called
                                // with the manager's d.
                                if (staleStateEnabled) {
                                    staleStateManager.b(staleStateManager.d);
                                } else if (staleStateManager.a) {
                                    staleStateManager.c.removeCallbacksAndMessages(null);
                                    staleStateManager.b.a(false);
                                }
                                staleStateManager.a = staleStateEnabled;
                                staleStateManager.e = options.y;
                                // This runs after the new enabled flag and options.y are stored,
                                // so a queued message with what == 1 is handled under the updated
                                // values.
                                if (staleStateManager.c.hasMessages(1)) {
                                    staleStateManager.a();
                                }
                                g_2 animatorCoordinator = locationComponent.m;
                                animatorCoordinator.g = options.H;
                                animatorCoordinator.j = options.I;
                                animatorCoordinator.k = options.J;
                                locationComponent.o(options);
                            }
                            locationComponent.h(null);
                            // enable the component, then switch camera and render modes
                            locationComponent.b();
                            locationComponent.q = true;
                            locationComponent.c();
                            // These run on every activation, after the values 18 and 8 set during
                            // the first one.
                            locationComponent.f(24);
                            locationComponent.i(4);
                            locationClient= h_2.j(Activity_fullmap.this);
                    d.k.a.a.c.f_2.b_2 requestBuilder = new d.k.a.a.c.f_2.b_2(intervalMillis);
                    requestBuilder.b = 0;
                    requestBuilder.c = fastestIntervalMillis;
                    d.k.a.a.c.f_2 locationRequest = requestBuilder.a();
                    // Results are delivered on the main looper. The callback needs this because it
                    // changes views.
                    locationClient.b(locationRequest, locationCallback,
                            getMainLooper());
                    // ask once for the last known location
                    Objects.requireNonNull(locationCallback, "callback == null");
                    locationClient.a.f(locationCallback);
                            locationComponent.w.add(new FullMapEmptyCallback(Activity_fullmap.this));
                        }
                        else {

                            // Only fine location is requested, even though coarse alone passes the
                            // check above.
                            String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                            List<String> permissionsToExplain = new ArrayList<>();
                            for (String permission : permissions) {
                                // shouldShowRequestPermissionRationale exists only from API 23,
                                // hence the version guard.
                                if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(permission)) {
                                    permissionsToExplain.add(permission);
                                }
                            }
                            permissionsToExplain.size();
                            // Request code 0 identifies this request in the permission result.
                            c.j.a.a_2.c(Activity_fullmap.this, permissions, 0);
                        }

                    }
                });
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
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
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Handles both the repeating updates and the one-off last-known-location request. It does
     * nothing once the activity has been collected.
     */
    public static class CurrentLocationCallback implements c_2 {

        public final WeakReference<Activity_fullmap> activityRef;

        public CurrentLocationCallback(Activity_fullmap activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a(Object resultObject) {
            d.k.a.a.c.g_2 result = (d.k.a.a.c.g_2) resultObject;
            Activity_fullmap activity = activityRef.get();

            if (activity != null) {
                Location location = result.d();
                // A result without a location returns before the camera moves and before the
                // button is shown or wired.
                if (location == null) {
                    return;
                }
                activity.lastLatLng = new LatLng(location.getLatitude(),location.getLongitude());
                // The camera moves to zoom 13 on every result, not only the first one, so it keeps
                // following the user.
                activity.mapboxMap.a(h_2.t(
                       activity.lastLatLng
                                , 13.0));


                activity.findViewById(R.id.txt_btn_currentmap).setVisibility(View.VISIBLE);
                // The click listener is replaced on every result. It receives both this callback
                // and the activity.
                activity.findViewById(R.id.txt_btn_currentmap).setOnClickListener(new FullMapSelectClickListener(CurrentLocationCallback.this,activity));

                if (activity.mapboxMap != null && result.d() != null) {
                    // Get a reference to the component from the map object
                    d.k.b.l.j_2 locationComponent = activity.mapboxMap.j;
                    // Pass the new location to the location component
                    locationComponent.b();
                    locationComponent.n(result.d(), false);
                }
            }
        }

        @Override
        public void b(Exception exception) {
            Log.d("LocationChangeActivity", exception.getLocalizedMessage());
            Activity_fullmap activity = activityRef.get();
            // The toast is shown only while the activity is still reachable.
            if (activity != null) {
                Toast.makeText(activity, exception.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
