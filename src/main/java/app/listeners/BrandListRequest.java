/*
 * Volley string request whose form asks the server for the car brand list. The activity argument
 * is accepted but not kept.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_alert;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class BrandListRequest extends StringRequest {
    public BrandListRequest(Activity_alert activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETBRANDCAR");
        return params;
    }
}
