/*
 * If the splash request fails, logs the error and its stack trace and finishes the splash activity
 * without opening any other screen.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.torlario.bazarkhodro.Splash;

public class SplashErrorListener implements Response.ErrorListener {

    public final Splash activity;

    public SplashErrorListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("martis=> ",error.toString());
        error.printStackTrace();
        activity.finish();
    }
}
