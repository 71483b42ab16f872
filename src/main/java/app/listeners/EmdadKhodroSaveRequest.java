/*
 * Builds the form fields Volley posts to save a request from Activity_emdadkhodro, with type
 * SAVEEMDADKHODRO. It sends the same user, brand, type, plate and address fields as the
 * express-buy save, plus the stored latLong and the activity's requestType under typeemdad. Values
 * are read from the activity when Volley asks for the body, so they match the screen at that
 * moment.
 */
package app.listeners;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ir.torlario.bazarkhodro.Activity_emdadkhodro;

import java.util.Hashtable;
import java.util.Map;

public class EmdadKhodroSaveRequest extends StringRequest {
    public final Activity_emdadkhodro activity;
    public final String plate;

    public EmdadKhodroSaveRequest(Activity_emdadkhodro activity,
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
        Hashtable<String, String> params = LayoutUtil.params("type", "SAVEEMDADKHODRO");
        StringBuilder addressBuilder = new StringBuilder();
        // ubrand is the builder returned by putParam for uid, with firstIndex appended after
        // whatever that builder already holds.
        params.put("ubrand",
                LayoutUtil.putParam(params, "uid", LayoutUtil.buildUserId(activity.networkUtil, activity.context, addressBuilder, ""))
                        .append(activity.firstIndex).append("").toString());
        LayoutUtil.putJoined(new StringBuilder(), activity.secondIndex, "", params, "utype");
        // The address value ends with addressInput, a hyphen and nameInput, in that order.
        params.put("address", LayoutUtil.putParam(params, "pelak", plate)
                .append(activity.addressInput.getText().toString()).append("-")
                .append(activity.nameInput.getText().toString()).toString());
        // A null latLong makes this Hashtable put throw NullPointerException, because Hashtable
        // rejects null values.
        params.put("latlong", activity.latLong);
        params.put("desc", activity.descriptionInput.getText().toString());
        LayoutUtil.putJoined(new StringBuilder(), activity.requestType, "", params, "typeemdad");
        return params;
    }
}
