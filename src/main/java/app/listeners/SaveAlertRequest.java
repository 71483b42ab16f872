package app.listeners;

import d.c.a.a.a_2;
import ir.torlario.bazarkhodro.Activity_alert;

import java.util.Hashtable;
import java.util.Map;

/**
 * Form body for a SAVEALERTADVERT request. Brand and price bounds are fixed at construction, but
 * activity.selectedIndex is read only when the body is built.
 */
public class SaveAlertRequest extends d.c.c.x.i_2 {

    public final Activity_alert activity;
    public final int brandId;
    public final String price1;
    public final String price2;

    public SaveAlertRequest(Activity_alert activity, int method, String url, d.c.c.q.b_2<String> listener, d.c.c.q.a_2 errorListener, int brandId, String price1, String price2) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.brandId = brandId;
        this.price1 = price1;
        this.price2 = price2;
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Hashtable params;
        params = a_2.w("type", "SAVEALERTADVERT");
        StringBuilder param = new StringBuilder();
        params.put("ubrand", a_2.v(params, "uid", a_2.c(activity.utils, activity.context, param, "")).append(brandId).append("").toString());
        a_2.A(new StringBuilder(), activity.selectedIndex, "", params, "utype");
        // Both prices are sent exactly as given, with no check here.
        params.put("price1", price1);
        params.put("price2", price2);
        return params;
    }
}
