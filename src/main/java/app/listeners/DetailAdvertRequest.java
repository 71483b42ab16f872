/*
 * Volley string request that asks for one advert's details, sending a fixed type value and the
 * advert id as form parameters.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_detailAdvert;

import java.util.Hashtable;
import java.util.Map;

public class DetailAdvertRequest extends StringRequest {
    public final int advertId;
    /**
     * The activity argument is not stored; only the id is kept for getParams.
     */
    public DetailAdvertRequest(Activity_detailAdvert activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,int advertId) {
        super(method, url, listener, errorListener);
        this.advertId=advertId;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("type", "GETDETAILADVERT");
        params.put("aid", advertId + "");
        return params;
    }
}
