/*
 * Volley string request for the login step, carrying the entered mobile number and code along with
 * two credential values taken from the activity.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_login;

import java.util.Hashtable;
import java.util.Map;

public class LoginRequest extends StringRequest {
    public final String mobile;
    public final String code;
    public final Activity_login activity;
    public LoginRequest(Activity_login activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile, String code) {
        super(method,url,listener,errorListener);
        this.activity=activity;
        this.mobile=mobile;
        this.code=code;

    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new Hashtable<String, String>();
        // Volley calls getParams when it encodes the body, so these two values are fetched from
        // the activity's helper at send time, not when the request is built.
        map.put("UserName", activity.netChecker.getCityName(1));
        map.put("Password", activity.netChecker.getCityName(2));
        map.put("Mobile",mobile);
        map.put("Code",code);
        return map;
    }
}
