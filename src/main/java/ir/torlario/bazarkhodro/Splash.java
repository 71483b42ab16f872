/*
 * Runs the startup splash: it shows the app version, fades in two images at 0.5 s and 1.5 s, and
 * at 2.5 s fetches the main data. The fetch runs only while the splash is still open. With a
 * network, it empties four cached AppState lists and queues a MainDataRequest whose response and
 * error go to the Splash listeners. Without a network, it shows a toast and closes the splash.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.network.RequestQueueHolder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;


import app.listeners.SplashErrorListener;
import app.listeners.SplashResponseListener;
import app.listeners.MainDataRequest;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class Splash extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = Splash.this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            this.getActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ImageView image1 = (ImageView) findViewById(R.id.img_image1);
        final ImageView image2 = (ImageView) findViewById(R.id.img_image2);
        ((FontTextView) findViewById(R.id.txt_ver)).setText("نگارش " + utils.getAppVersion(context));


        new Handler().postDelayed(new Runnable() { // image1 fadeIn
            @Override
            public void run() {
                // repeat(0) plays the 1000 ms fade once. The image is made visible in the same
                // step, so it appears as the fade begins.
                YoYo.with(Techniques.FadeIn)
                        .repeat(0)
                        .duration(1000)
                        .playOn(image1);
                image1.setVisibility(View.VISIBLE);
            }
        }, 500);
        new Handler().postDelayed(new Runnable() { // image2 fadeIn
            @Override
            public void run() {
                YoYo.with(Techniques.FadeIn)
                        .repeat(0)
                        .duration(1000)
                        .playOn(image2);
                image2.setVisibility(View.VISIBLE);
            }
        }, 1500);

        new Handler().postDelayed(new Runnable() { // clear cached lists and request data
            @Override
            public void run() {
                // A splash the user has already left sends nothing and clears nothing.
                if (isFinishing() || isDestroyed())
                    return;
                if (utils.isNetworkAvailable(context)) {
                    // Each list is skipped when null and otherwise emptied in place before the
                    // request is queued, so any holder of the same list object sees it empty.
                    if (AppState.providers != null)
                        AppState.providers.clear();
                    if (AppState.cities != null)
                        AppState.cities.clear();
                    if (AppState.banners != null)
                        AppState.banners.clear();
                    if (AppState.offers != null)
                        AppState.offers.clear();
                    Request request = new MainDataRequest(Splash.this, 1, "https://service.example/api/getdata.php", new SplashResponseListener(Splash.this), new SplashErrorListener(Splash.this));
                    // Same policy as the home screen: a 10 s timeout, then 20 s on the single
                    // retry.
                    request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                    RequestQueueHolder.getInstance(context).add(request);
                } else {
                    Toast.makeText(context, "ارتباط با اینترنت برقرار نشد", Toast.LENGTH_SHORT).show();
                    // Without a network, the splash closes itself and starts nothing else.
                    finish();
                }
            }
        }, 2500);
    }

}
