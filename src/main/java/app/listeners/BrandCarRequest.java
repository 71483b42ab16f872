package app.listeners;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;

import java.util.Map;

/**
 * Request params hold only type=GETBRANDCAR. The activity argument is never stored.
 */
public class BrandCarRequest extends d.c.c.x.i_2 {

    public BrandCarRequest(Activity_emdadkhodro activity, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        return d.c.a.a.a_2.w("type", "GETBRANDCAR");
    }
}
