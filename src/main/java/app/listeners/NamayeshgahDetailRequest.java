/*
 * Volley string request that asks the server for one showroom's details, sending a fixed request
 * type and the showroom id as form parameters.
 */
package app.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ir.torlario.bazarkhodro.Activity_detailnamayeshgah;

import java.util.Hashtable;
import java.util.Map;

public class NamayeshgahDetailRequest extends StringRequest {
    public final Activity_detailnamayeshgah activity;
    public NamayeshgahDetailRequest(Activity_detailnamayeshgah activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method,url,listener,errorListener);
        this.activity=activity;
    }
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> map = new Hashtable<String, String>();
        map.put("type", "GETDETAILNAMAYESHGAH");
        // showroomId is read from the activity when Volley builds the body, not when the request
        // is created, so any later change to it is what gets sent.
        map.put("nid",activity.showroomId + "");
        return map;
    }
}
