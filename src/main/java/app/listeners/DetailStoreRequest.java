package app.listeners;

import ir.torlario.bazarkhodro.Activity_detailStore;

import java.util.Hashtable;
import java.util.Map;

/**
 * Params start with type=GETDETAILSTORE. storeId and the key "sid" are then passed to a helper
 * together with them.
 */
public class DetailStoreRequest extends d.c.c.x.i_2 {
    public final int storeId;

    public DetailStoreRequest(Activity_detailStore store, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener, int i) {
        super(method, url, listener, errorListener);
        this.storeId = i;
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Hashtable<String, String> params = d.c.a.a.a_2.w("type", "GETDETAILSTORE");
        d.c.a.a.a_2.A(new StringBuilder(), this.storeId, "", params, "sid");
        return params;
    }
}
