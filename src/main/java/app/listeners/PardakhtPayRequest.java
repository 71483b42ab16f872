/*
 * Volley string request that builds its form fields from Activity_pardakht when Volley calls
 * getParams, at send time rather than at construction. Values changed on the activity after
 * queuing can therefore still be sent.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_pardakht;

import java.util.Hashtable;
import java.util.Map;

/**
 * Orders the chosen plan for the advert, the way PaykarRequest orders an inspection.
 */
public class PardakhtPayRequest extends StringRequest {
    public final Activity_pardakht activity;

    public PardakhtPayRequest(Activity_pardakht activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A Hashtable rejects null keys and values. Each value here is built by string
        // concatenation, so a null field becomes the text "null" instead of throwing.
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("type", "ONLINEPAYKAR");
        params.put("uid", activity.utils.getUserId(activity.context) + "");
        params.put("aid", activity.aid + "");
        params.put("price", "" + activity.retryCount);
        params.put("typeorder", "" + activity.typeOrder);
        return params;
    }
}
