/*
 * Volley string request that removes one entry. Its form parameters are type REMOVEKARSHENAS, a
 * uid from buildUserId built with the activity's helper and context, and karshenasId, which
 * LayoutUtil.putJoined is given along with the key "id".
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_mykarshenas;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

public class RemoveKarshenasRequest extends StringRequest {
    public final Activity_mykarshenas karshenas;
    /**
     * Fixed for the life of the request, so removing another entry needs a new request.
     */
    public final int karshenasId;

    public RemoveKarshenasRequest(Activity_mykarshenas karshenas, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int karshenasId) {
        super(method, url, listener, errorListener);
        this.karshenas = karshenas;
        this.karshenasId = karshenasId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable params = LayoutUtil.params("type", "REMOVEKARSHENAS");
        StringBuilder builder = new StringBuilder();
        LayoutUtil.putJoined(LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(this.karshenas.helper, this.karshenas.context, builder, "")), this.karshenasId, "", params, "id");
        return params;
    }
}
