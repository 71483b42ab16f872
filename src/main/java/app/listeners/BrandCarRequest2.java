package app.listeners;

import ir.torlario.bazarkhodro.Activity_buyexpress;

import java.util.Map;

import app.util.LayoutUtil;

/**
 * Request whose only form parameter is type=GETBRANDCAR. A new map is built on every call to q().
 */
public class BrandCarRequest2 extends d.c.c.x.i_2 {
    public BrandCarRequest2(Activity_buyexpress activity, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        return LayoutUtil.paramsOf("type", "GETBRANDCAR");
    }
}
