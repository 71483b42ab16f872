/*
 * Volley string request that removes one car-wash entry. Its getParams sends type REMOVECARVASH,
 * the current user's id and the entry id.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_mycarvash;

import java.util.Hashtable;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class RemoveCarvashRequest extends StringRequest {

    /**
     * Server id of the entry to remove, sent as the id parameter.
     */
    public final int instId;
    public final Activity_mycarvash activity;

    public RemoveCarvashRequest(Activity_mycarvash activity, int type, String url, Response.Listener stringListener, Response.ErrorListener errorListener, int instId) {

        super(type, url, stringListener, errorListener);
        this.activity = activity;
        this.instId = instId;

    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new Hashtable<String, String>();
        //参数含义为params.put(name,value)
        params.put("type", "REMOVECARVASH");
        // The user id is looked up through activity.dialogs when Volley builds the request body,
        // not at construction, so it reflects whoever is logged in at that moment.
        params.put("uid", activity.dialogs.getUserId(activity.context) + "");
        params.put("id", instId + "");

        return params;
    }
}
