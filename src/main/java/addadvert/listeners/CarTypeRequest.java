/*
 * A Volley string request for the car types of one brand. The brand id is fixed at construction
 * and is sent as the "idb" parameter when Volley builds the body.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CarTypeRequest extends StringRequest  {
    
    public final int brandId;
    
    public CarTypeRequest(
            final AdvertFormHolder holder,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener,
            final int brandId) {
        super(method, url, listener, errorListener);
        this.brandId = brandId;
    }

    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        final Hashtable<String, String> params = LayoutUtil.params("type", "GETLISTTYPECAR");
        final StringBuilder question = new StringBuilder();
        // Brand 12 becomes the text "12"; appending "" changes nothing.
        question.append(this.brandId);
        question.append("");
        params.put("idb", question.toString());
        final StringBuilder question2 = new StringBuilder();
        question2.append("");
        question2.append(this.brandId);
        // The second builder only feeds this log line and is not sent.
        Log.e("advlog=>brand ", question2.toString());
        return params;
    }
    
}
