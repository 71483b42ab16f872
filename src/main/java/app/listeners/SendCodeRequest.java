/*
 * Volley string request that sends a mobile number and a footer value together with two credential
 * fields. Those fields are fetched from activity.netChecker at send time, so netChecker must be
 * ready when the request runs, not only when it is queued.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_login;

import java.util.Hashtable;
import java.util.Map;

/**
 * Login request. The credential fields come from netChecker.getCityName with indices 1 and 2.
 */
public class SendCodeRequest extends StringRequest {

    private final String footer;
    private final String mobile;
    /**
     * Read only inside getParams, so it must still point at a usable activity when Volley builds
     * the body.
     */
    Activity_login activity;

    public SendCodeRequest(Activity_login activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile, String footer) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.mobile = mobile;
        this.footer = footer;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Hashtable rejects null values, so a null mobile, footer or lookup result throws when
        // Volley builds the body.
        Hashtable<String, String> params = new Hashtable<>();
        params.put("UserName", activity.netChecker.getCityName(1));
        params.put("Password", activity.netChecker.getCityName(2));
        params.put("Mobile", mobile);
        params.put("Footer", footer);

        return params;
    }
}
