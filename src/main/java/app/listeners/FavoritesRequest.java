/*
 * Volley string request that loads favorites. Its getParams sends type GETALLFAVORITES together
 * with the ids string given at construction.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_favorites;

import java.util.Hashtable;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class FavoritesRequest extends StringRequest {

    public final String ids;

    public FavoritesRequest(Activity_favorites activity, int type, String url, Response.Listener stringListener, Response.ErrorListener errorListener, String ids) {

        super(type, url, stringListener, errorListener);
        this.ids = ids;

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new Hashtable<String, String>();
        //参数含义为params.put(name,value)
        params.put("type", "GETALLFAVORITES");
        // Hashtable rejects null values, so ids must be non-null; otherwise getParams throws
        // NullPointerException when Volley builds the request body.
        params.put("ids", this.ids);

        return params;
    }
}
