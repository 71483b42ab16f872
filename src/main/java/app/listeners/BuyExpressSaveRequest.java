/*
 * Builds the form fields Volley posts to save an express-buy entry, taking them from the
 * activity's inputs and selected indexes at the moment Volley asks for the body. The type key is
 * fixed to SAVEEXPRESSBUY, and every other value comes from an activity field, an input's text or
 * the plate passed in. Several values are made by appending to the StringBuilder that a LayoutUtil
 * call returns, so the order of these calls decides what each key holds.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_buyexpress;

import java.util.Hashtable;
import java.util.Map;

public class BuyExpressSaveRequest extends StringRequest {
    public final Activity_buyexpress activity;
    public final String plate;

    public BuyExpressSaveRequest(Activity_buyexpress activity,
                                 int method,
                                 String url,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener,
                                 String plate) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.plate = plate;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "SAVEEXPRESSBUY");
        // Handed to buildUserId; putParam then returns a builder that gets firstIndex appended,
        // and that text becomes the ubrand value.
        StringBuilder addressBuilder = new StringBuilder();
        params.put("ubrand",
                LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(activity.utils, activity.context, addressBuilder, ""))
                        .append(activity.firstIndex).append("").toString());
        LayoutUtil.putJoined(new StringBuilder(), activity.secondIndex, "", params, "utype");
        // The address value ends with the address input, a hyphen and the name input, for example
        // "A-B".
        params.put("address", LayoutUtil.putParam(params, "pelak", plate)
                .append(activity.addressInput.getText().toString()).append("-")
                .append(activity.nameInput.getText().toString()).toString());
        params.put("desc", activity.descriptionInput.getText().toString());
        // params is a Hashtable, which rejects null values, so a null searchText makes this put
        // throw NullPointerException.
        params.put("model", activity.searchText);
        params.put("kilometer", activity.utils.stripCommas(activity.kilometerInput.getText().toString()));
        return params;
    }
}
