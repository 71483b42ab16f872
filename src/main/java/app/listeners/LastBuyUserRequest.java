/*
 * Volley string request whose form parameters are type GETLASTBUYUSER and a uid built by
 * LayoutUtil.buildUserId from the activity's utils and context.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_completeBuy;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

public class LastBuyUserRequest extends StringRequest {
    public final Activity_completeBuy completeBuy;

    public LastBuyUserRequest(Activity_completeBuy completeBuy, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.completeBuy = completeBuy;
    }


    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // The map is a Hashtable, which rejects null values. A null uid throws
        // NullPointerException.
        Hashtable params = LayoutUtil.params("type", "GETLASTBUYUSER");
        StringBuilder builder = new StringBuilder();
        params.put("uid", LayoutUtil.buildUserId(this.completeBuy.utils, this.completeBuy.context, builder, ""));
        return params;
    }
}
