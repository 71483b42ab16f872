/*
 * A Volley string request that sends the "CHANGEBRAND" type with a "typechange" value chosen by
 * the caller. The value is set once at construction and read when Volley builds the body.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ChangeBrandRequest extends StringRequest {
    
    public final String typeChange;
    
    public ChangeBrandRequest(
            final AdvertFormHolder holder,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener,
            final String typeChange) {
        super(method, url, listener, errorListener);
        this.typeChange = typeChange;
    }
    
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        final Hashtable<String, String> params = LayoutUtil.params("type", "CHANGEBRAND");
        // Hashtable rejects null values, so a null typeChange throws NullPointerException when the
        // body is built.
        params.put("typechange", typeChange);
        Log.e("advlog=> ", typeChange);
        return params;
    }
    
}
