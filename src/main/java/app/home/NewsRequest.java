package app.home;

import d.c.c.q;

import java.util.HashMap;
import java.util.Map;

public class NewsRequest extends d.c.c.x.i_2 {
    public NewsRequest(NewsListSection helper, int method, String url, q.b_2 listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Builds a new map on every call, holding only the single pair type=GETLISTNEWS.
     */
    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Map<String, String> params = new HashMap<>();
        params.put("type", "GETLISTNEWS");
        return params;
    }
}
