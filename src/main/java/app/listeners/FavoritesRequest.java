package app.listeners;

import ir.torlario.bazarkhodro.Activity_favorites;

import java.util.Hashtable;
import java.util.Map;

/**
 * Posts GETALLFAVORITES with the ids string exactly as given; it is not split or checked here.
 */
public class FavoritesRequest extends d.c.c.x.i_2 {

    public final String ids;

    public FavoritesRequest(Activity_favorites activity, int type, String url, d.c.c.q.b_2 stringListener, d.c.c.q.a_2 errorListener, String ids) {

        super(type, url, stringListener, errorListener);
        this.ids = ids;

    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        // Hashtable rejects null values, so ids must not be null.
        Map<String, String> params = new Hashtable<String, String>();
        //参数含义为params.put(name,value)
        params.put("type", "GETALLFAVORITES");
        params.put("ids", this.ids);

        return params;
    }
}
