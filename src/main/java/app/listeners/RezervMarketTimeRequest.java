/*
 * Volley string request asking for the times available on a date. Its form parameters are type
 * GETTIMEFROMDATE_MARKET, the given date, and the activity's marketId under "mid".
 */
package app.listeners;

import app.util.LayoutUtil;
import ir.torlario.bazarkhodro.Activity_rezerv_market;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Hashtable;
import java.util.Map;

public class RezervMarketTimeRequest extends StringRequest {
    public final Activity_rezerv_market market;
    public final String date;

    public RezervMarketTimeRequest(Activity_rezerv_market market, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String date) {
        super(method, url, listener, errorListener);
        this.market = market;
        this.date = date;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable params = LayoutUtil.params("type", "GETTIMEFROMDATE_MARKET");
        // Hashtable rejects null values, so a null date or marketId throws when the body is built.
        params.put("date", this.date);
        // marketId is read when Volley builds the body, not when the request is constructed.
        params.put("mid", this.market.marketId);
        return params;
    }
}
