/*
 * Defines a Volley string request whose only form field is type, set to getlistcars; the response
 * and error listeners passed in handle the reply.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_selectcarstore;

import java.util.Map;

public class CarListRequest extends StringRequest {
    public CarListRequest(Activity_selectcarstore ctx,
                          int method,
                          String url,
                          Response.Listener<String> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Volley calls this when it builds the body, and the map holds that single entry.
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return LayoutUtil.params("type", "getlistcars");
    }
}
