/*
 * String request whose form parameters ask for a news item's detail. Volley calls getParams when
 * it builds the body, which sends type GETDETAILNEWS and passes the activity's newsId, with the
 * key newsid, to LayoutUtil.putJoined.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_detailnews;

import java.util.Hashtable;
import java.util.Map;

public class NewsDetailRequest extends StringRequest {
    private final Activity_detailnews activity;

    public NewsDetailRequest(Activity_detailnews activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETDETAILNEWS");
        // newsId is read from the activity when the body is built, not when the request object is
        // created.
        LayoutUtil.putJoined(new StringBuilder(), activity.newsId, "", params, "newsid");
        return params;
    }
}
