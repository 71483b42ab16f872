/*
 * Builds a Volley string request whose form parameters carry a fixed type marker and the chosen
 * id.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_alert;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CarTypeRequest extends StringRequest
{
    /**
     * Set once in the constructor and sent under the "idb" key.
     */
    public final int typeId;

    public CarTypeRequest(Activity_alert ctx, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int typeId)
    {
        super(method, url, listener, errorListener);
        this.typeId = typeId;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError
    {
        // The id goes through LayoutUtil.putJoined with a fresh StringBuilder, which fills the
        // "idb" entry of the same table.
        Hashtable params = LayoutUtil.params("type", "GETLISTTYPECAR");
        LayoutUtil.putJoined(new StringBuilder(), typeId, "", params, "idb");
        return params;
    }
}
