/*
 * Volley string request that posts a fixed type field and the given mid to the server, handing the
 * reply to the listener passed in.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

import java.util.Hashtable;
import java.util.Map;

public class MarketSettingsRequest extends StringRequest {

    private final String mid;

    public MarketSettingsRequest(Activity_rezerv_market activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mid) {
        super(method, url, listener, errorListener);
        this.mid = mid;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Hashtable<String, String> params = new Hashtable<>();
        params.put("type", "GETSETTINGMARKET");
        // mid is sent exactly as stored; a null mid makes Hashtable.put throw NullPointerException
        // when the body is built.
        params.put("mid", mid);

        return params;
    }
}
