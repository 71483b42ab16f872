/*
 * String request for Activity_rezerv_market. Its form parameters send type GETLISTTYPECAR and pass
 * the car type id given at construction, with the key idb, to LayoutUtil.putJoined. The activity
 * argument is not stored; only carTypeId is kept.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

import java.util.Hashtable;
import java.util.Map;

public class RezervMarketTypeRequest extends StringRequest {

    /**
     * The id is fixed at construction, so each id needs its own request.
     */
    private final int carTypeId;

    public RezervMarketTypeRequest(Activity_rezerv_market activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int carTypeId) {
        super(method, url, listener, errorListener);
        this.carTypeId = carTypeId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String,String> params = LayoutUtil.params("type", "GETLISTTYPECAR");
        LayoutUtil.putJoined(new StringBuilder(), carTypeId, "", params, "idb");
        return params;
    }
}
