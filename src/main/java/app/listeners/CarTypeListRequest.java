/*
 * Volley string request for the car types under one brand. Its form carries the GETLISTTYPECAR
 * type plus the id passed in as carType.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CarTypeListRequest extends StringRequest {
    private final int carType;

    public CarTypeListRequest(Activity_emdadkhodro activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int carType) {
        super(method, url, listener, errorListener);
        this.carType = carType;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETLISTTYPECAR");
        // LayoutUtil.putJoined is given a fresh builder, carType, an empty string, the table and
        // the key "idb", so the brand id goes out under that key.
        LayoutUtil.putJoined(new StringBuilder(), carType, "", params, "idb");
        return params;
    }
}
