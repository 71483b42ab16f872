/*
 * A Volley string request for the news list whose only form field is type set to GETLISTNEWS,
 * built by LayoutUtil.params. The method, URL and listeners pass straight to StringRequest, and
 * Volley calls getParams when it encodes the body of a POST.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_listNews;

import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class NewsListRequest extends StringRequest {
    public NewsListRequest(Activity_listNews activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return LayoutUtil.params("type", "GETLISTNEWS");
    }
}
