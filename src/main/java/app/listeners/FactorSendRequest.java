/*
 * Builds the POST fields for sending the stored factors: type SENDFACTORS, the pids string passed
 * in, the address note and the user id.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_Factor;

import java.util.Hashtable;
import java.util.Map;

public class FactorSendRequest extends StringRequest {
    public final Activity_Factor factor;
    public final String pids;

    public FactorSendRequest(Activity_Factor factor,
                             int method,
                             String url,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener,
                             String pids) {
        super(method, url, listener, errorListener);
        this.factor = factor;
        this.pids = pids;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "SENDFACTORS");
        params.put("pids", pids);
        // FactorAddressDialogListener sets factor.note, and sets it to an empty string when the
        // typed address was 5 characters or fewer.
        StringBuilder addressBuilder = LayoutUtil.putParam(params, "adres", factor.note);
        // The builder from putParam is passed into buildUserId, so this call must come after it.
        params.put("uid", LayoutUtil.buildUserId(factor.helper, factor.context, addressBuilder, ""));
        return params;
    }
}
