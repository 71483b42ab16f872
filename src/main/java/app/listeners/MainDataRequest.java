/*
 * A Volley string request that sends the type GETMAINDATA and a user id. That id is built from the
 * splash screen's utils and context each time Volley asks for the parameters.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Splash;

import java.util.Hashtable;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MainDataRequest extends StringRequest {

    /**
     * The splash screen is kept so that getParams can reach its utils and context after
     * construction.
     */
    public final Splash splash;

    public MainDataRequest(Splash splash, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splash = splash;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETMAINDATA");
        // The id is produced at the moment Volley builds the body, so it reflects what the splash
        // screen's utils return then.
        params.put("id", LayoutUtil.buildUserId(this.splash.utils, this.splash.context, new StringBuilder(), ""));
        return params;
    }
}
