/*
 * Form request that sends type=REGISTERUSER with the given mobile number and name. The activity
 * argument is accepted but not stored.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_login;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class RegisterUserRequest extends StringRequest {
    public final String mobile;
    public final String name;

    public RegisterUserRequest(Activity_login activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String number, String username) {
        super(method, url, listener, errorListener);
        this.mobile = number;
        this.name = username;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Starts from the map that LayoutUtil.params builds and adds to it. Hashtable rejects null
        // values, so mobile and name must be non-null when Volley reads the params.
        Hashtable<String, String> params = LayoutUtil.params("type", "REGISTERUSER");
        params.put("mobile", mobile);
        params.put("name", name);
        return params;
    }
}
