/*
 * Volley string request that posts two fixed form fields asking the server for banner text,
 * handing the reply to the listener passed in.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.MainActivity;

import java.util.Hashtable;
import java.util.Map;

public class BannerTextRequest extends StringRequest {


    public BannerTextRequest(MainActivity mainActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Hashtable<String, String> params = new Hashtable<>();
        // Both values are constants, so every instance sends identical fields.
        params.put("type", "GETTEXTBANNER");
        params.put("class","1");

        return params;
    }
}
