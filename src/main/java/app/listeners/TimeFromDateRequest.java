/*
 * Volley string request that posts a fixed type field and the given date to the server, handing
 * the reply to the listener passed in.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_carvash;

import java.util.Hashtable;
import java.util.Map;

public class TimeFromDateRequest extends StringRequest {

    private final String date;

    public TimeFromDateRequest(Activity_carvash activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String date) {
        super(method, url, listener, errorListener);

        this.date = date;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Hashtable<String, String> params = new Hashtable<>();
        params.put("type", "GETTIMEFROMDATE");
        // The date string is sent exactly as passed; a null date makes Hashtable.put throw
        // NullPointerException when the body is built.
        params.put("date", date);

        return params;
    }
}
