/*
 * A Volley string request that saves an alert. It sends type SAVEALERTADVERT together with user,
 * brand and type values and the two price strings given at construction.
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_alert;

import java.util.Hashtable;
import java.util.Map;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SaveAlertRequest extends StringRequest {

    public final Activity_alert activity;
    public final int brandId;
    public final String price1;
    public final String price2;

    public SaveAlertRequest(Activity_alert activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int brandId, String price1, String price2) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.brandId = brandId;
        this.price1 = price1;
        this.price2 = price2;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // putParam is called with the key uid and the value from buildUserId, and brandId is
        // appended to the StringBuilder it returns to form ubrand. utype comes from
        // activity.selectedIndex as read when Volley calls getParams, not when the request was
        // made. price1 and price2 are sent exactly as given.
        Hashtable params;
        params = LayoutUtil.params("type", "SAVEALERTADVERT");
        StringBuilder param = new StringBuilder();
        params.put("ubrand", LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(activity.utils, activity.context, param, "")).append(brandId).append("").toString());
        LayoutUtil.putJoined(new StringBuilder(), activity.selectedIndex, "", params, "utype");
        params.put("price1", price1);
        params.put("price2", price2);
        return params;
    }
}
