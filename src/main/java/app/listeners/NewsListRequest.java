package app.listeners;

import d.c.a.a.a_2;
import ir.torlario.bazarkhodro.Activity_listNews;

import java.util.Map;

public class NewsListRequest extends d.c.c.x.i_2 {
    public NewsListRequest(Activity_listNews activity, int method, String url, d.c.c.q.b_2<String> listener, d.c.c.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * The body holds only the GETLISTNEWS type. The activity argument is not kept.
     */
    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        return a_2.w("type", "GETLISTNEWS");
    }
}
