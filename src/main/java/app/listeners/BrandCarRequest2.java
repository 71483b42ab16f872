package app.listeners;

import ir.torlario.bazarkhodro.Activity_buyexpress;

import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request whose only form parameter is type=GETBRANDCAR. A new map is built on every call to getParams().
 */
public class BrandCarRequest2 extends StringRequest {
    public BrandCarRequest2(Activity_buyexpress activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return LayoutUtil.params("type", "GETBRANDCAR");
    }
}
