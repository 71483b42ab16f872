/*
 * Volley string request that removes one of the user's markets. It sends the REMOVEMARKET type,
 * the signed-in user's id and the market id chosen at construction.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_mymarket;

import java.util.Hashtable;
import java.util.Map;

public class RemoveMarketRequest extends StringRequest {
    public final Activity_mymarket activity;
    public final int marketId;

    public RemoveMarketRequest(Activity_mymarket activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int id) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.marketId = id;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("type", "REMOVEMARKET");
        // The user id is looked up each time Volley builds the body, while the market id is fixed
        // when the request is created.
        params.put("uid", activity.helper.getUserId(activity.context) + "");
        params.put("id", marketId + "");
        return params;
    }
}
