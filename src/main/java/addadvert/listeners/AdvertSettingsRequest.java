/*
 * A Volley string request that asks the server for the saved settings of the advert being edited.
 * Volley reads getParams when it builds the body, so the id comes from Activity_addAdvert.advertId
 * at send time, not at construction.
 */
package addadvert.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

import java.util.Hashtable;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AdvertSettingsRequest extends StringRequest {

    public AdvertSettingsRequest(
            final Activity_addAdvert activity,
            final int method,
            final String url,
            final Response.Listener listener,
            final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    
    @Override
    public Map<String, String> getParams()
            throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETSETTINGADVERT");
        StringBuilder question = new StringBuilder();
        // The advert id goes under "editid", and the builder starts empty on every call.
        LayoutUtil.putJoined(question, Activity_addAdvert.advertId, "", params, "editid");
        return params;
    }
    
}
