/*
 * Volley request that sends GETLISTPARDAKHT with the user's id under "uid". The id is built from
 * the activity's helper and context each time Volley calls getParams, not when the request is
 * constructed.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_mypardakht;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PardakhtListRequest extends StringRequest {
    private final Activity_mypardakht activity;

    public PardakhtListRequest(Activity_mypardakht activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETLISTPARDAKHT");
        params.put("uid", LayoutUtil.buildUserId(activity.helper, activity.context, new StringBuilder(), ""));
        return params;
    }
}
