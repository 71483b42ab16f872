/*
 * Builds the POST fields for removing one alert: type REMOVEALERT, the user id under uid, and an
 * id value built from alertId.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_myalert;

import java.util.Hashtable;
import java.util.Map;

public class RemoveAlertRequest extends StringRequest {
    public final Activity_myalert activity;
    public final String alertId;

    public RemoveAlertRequest(Activity_myalert activity,
                              int method,
                              String url,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener,
                              String alertId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.alertId = alertId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Volley calls getParams when it builds the body, so the user id is looked up at send
        // time.
        Hashtable<String, String> params = LayoutUtil.params("type", "REMOVEALERT");
        // Handed to buildUserId; the builder that putParam returns then gets alertId appended, and
        // that text becomes the id value.
        StringBuilder idBuilder = new StringBuilder();
        params.put("id",
                LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(activity.dialogs, activity.context, idBuilder, ""))
                        .append(alertId).append("").toString());
        return params;
    }
}
