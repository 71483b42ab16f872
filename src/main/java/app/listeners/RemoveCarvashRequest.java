package app.listeners;

import ir.torlario.bazarkhodro.Activity_mycarvash;

import java.util.Hashtable;
import java.util.Map;

/**
 * Posts REMOVECARVASH for instId, with uid taken from activity.dialogs for the current context.
 */
public class RemoveCarvashRequest extends d.c.c.x.i_2 {

    public final int instId;
    public final Activity_mycarvash activity;

    public RemoveCarvashRequest(Activity_mycarvash activity, int type, String url, d.c.c.q.b_2 stringListener, d.c.c.q.a_2 errorListener, int instId) {

        super(type, url, stringListener, errorListener);
        this.activity = activity;
        this.instId = instId;

    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Map<String, String> params = new Hashtable<String, String>();
        //参数含义为params.put(name,value)
        params.put("type", "REMOVECARVASH");
        // Concatenating with "" gives a non-null string, which Hashtable requires.
        params.put("uid", activity.dialogs.get(activity.context) + "");
        params.put("id", instId + "");

        return params;
    }
}
