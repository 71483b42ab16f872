/*
 * A Volley string request that sends the type GETDETAILSTORE together with the store id fixed at
 * construction. Each call to getParams builds a new map from that id.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_detailStore;

import java.util.Hashtable;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class DetailStoreRequest extends StringRequest {
    /**
     * This is set once from the constructor's last argument and read only in getParams.
     */
    public final int storeId;

    public DetailStoreRequest(Activity_detailStore store, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int i) {
        super(method, url, listener, errorListener);
        this.storeId = i;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETDETAILSTORE");
        // The map is passed to LayoutUtil.putJoined together with storeId and the key sid before
        // the same map is returned.
        LayoutUtil.putJoined(new StringBuilder(), this.storeId, "", params, "sid");
        return params;
    }
}
