/*
 * A Volley string request whose form body carries type REMOVEMYADS, a uid built from the
 * activity's netChecker and context, and the ad id under "id". Volley calls getParams when it
 * encodes the body, so the uid is computed when the request is sent, not at construction.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_myads;
import app.util.LayoutUtil;

import java.util.Hashtable;
import java.util.Map;

public class RemoveAdsRequest extends StringRequest {

    public final Activity_myads activity;
    public final int adId;

    public RemoveAdsRequest(Activity_myads activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int adId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable params = LayoutUtil.params("type", "REMOVEMYADS");
        StringBuilder uid = new StringBuilder();
        LayoutUtil.putJoined(LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(activity.netChecker, activity.context, uid, "")), adId, "", params, "id");
        return params;
    }
}
