package app.listeners;

import ir.torlario.bazarkhodro.Splash;

import java.util.Hashtable;
import java.util.Map;

/**
 * Requests the main data with type=GETMAINDATA plus an "id" param, built from the splash screen's
 * utils and context.
 */
public class MainDataRequest extends d.c.c.x.i_2 {

    public final Splash splash;

    public MainDataRequest(Splash splash, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Hashtable<String, String> params = d.c.a.a.a_2.w("type", "GETMAINDATA");
        params.put("id", d.c.a.a.a_2.c(this.splash.utils, this.splash.context, new StringBuilder(), ""));
        return params;
    }
}
