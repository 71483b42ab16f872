/*
 * A Volley string request whose form parameters hold only the type GETSETTINGCARVASH. The method,
 * URL and listeners go unchanged to StringRequest.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_carvash;

import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CarvashSettingsRequest extends StringRequest {

    public CarvashSettingsRequest(Activity_carvash activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return LayoutUtil.params("type", "GETSETTINGCARVASH");
    }
}
