/*
 * Volley string request that asks the server for the car types of one brand, sending a fixed
 * request type and the brand id as form parameters.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_buyexpress;

import java.util.Hashtable;
import java.util.Map;

public class BrandTypeRequest extends StringRequest {
    public final int brandId;

    public BrandTypeRequest(Activity_buyexpress activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int brand) {
        super(method,url,listener,errorListener);
        this.brandId=brand;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> map = new Hashtable<String, String>();
        map.put("type", "GETLISTTYPECAR");
        // Volley reads these params when it builds the request body; the id is sent as decimal
        // text, so brand 7 goes out as "7".
        map.put("idb",brandId + "");
        return map;
    }
}
