/*
 * Sends the news-list request as a Volley string request whose POST parameters carry a single
 * fixed type value. The raw reply string goes to the given listener.
 */
package app.home;


import java.util.HashMap;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class NewsRequest extends StringRequest {
    public NewsRequest(NewsListSection section, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("type", "GETLISTNEWS");
        return params;
    }
}
