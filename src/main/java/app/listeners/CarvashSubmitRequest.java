/*
 * Volley request that submits a car wash booking. The brand, name and description are fixed when
 * the request is built. The branch, date and time are read from the activity each time getParams
 * runs, so those activity fields must be set before the request is queued.
 */
package app.listeners;

import android.util.Log;

import ir.torlario.bazarkhodro.Activity_carvash;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CarvashSubmitRequest extends StringRequest {
    private final String brand;
    private final String name;
    private final String descript;
    private final Activity_carvash activity;

    public CarvashSubmitRequest(Activity_carvash activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String brand, String name, String descript) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.brand = brand;
        this.name = name;
        this.descript = descript;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "SENTCARVASHTOSERVER");
        // The user id goes under "uid", built by LayoutUtil.buildUserId from the activity's utils
        // and context.
        params.put("uid", LayoutUtil.buildUserId(activity.utils, activity.context, new StringBuilder(), ""));
        params.put("shobe", activity.pendingSlot);
        params.put("brand", brand);
        params.put("date", activity.selectedDate);
        params.put("clock", activity.selectedTime);
        params.put("name", name);
        // putParam receives the table, the key "descript" and the description, and the builder it
        // returns begins the log line below.
        StringBuilder logBuilder = LayoutUtil.putParam(params, "descript", descript);
        Log.e("martis=> ", logBuilder.append(activity.utils.getUserId(activity.context)).append("-").append(activity.pendingSlot)
                .append("-").append(brand).append("-").append(activity.selectedDate).append("-").append(activity.selectedTime)
                .append("-").append(name).append("-").append(descript).toString());
        return params;
    }
}
