/*
 * Volley string request that posts a like for the activity's news item, sending a fixed type, the
 * news id and a user id built by LayoutUtil.buildUserId.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_detailnews;

import java.util.Hashtable;
import java.util.Map;

public class SendLikeRequest extends StringRequest {

    private final Activity_detailnews activity;

    public SendLikeRequest(Activity_detailnews activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Hashtable<String, String> params = new Hashtable<>();
        params.put("type", "SENDLIKE");
        // Both ids are read from the activity when Volley builds the body, so they reflect its
        // state at send time, not at construction.
        params.put("nid",String.valueOf(activity.newsId));
        params.put("uid",LayoutUtil.buildUserId(activity.utils,activity.context,new StringBuilder(),""));

        return params;
    }
}
