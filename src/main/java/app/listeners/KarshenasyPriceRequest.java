/*
 * Volley string request that posts a fixed type field plus the activity's price to the server,
 * handing the reply to the listener passed in.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_karshenasy;

import java.util.Hashtable;
import java.util.Map;

public class KarshenasyPriceRequest extends StringRequest {

    private final Activity_karshenasy activity;

    public KarshenasyPriceRequest(Activity_karshenasy activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Hashtable<String, String> params = new Hashtable<>();
        params.put("type", "GETPRICEKARSHENASY");
        // The price is read from the activity when Volley builds the body, not at construction;
        // Hashtable rejects null, so a null price throws NullPointerException.
        params.put("price",activity.price);

        return params;
    }
}
