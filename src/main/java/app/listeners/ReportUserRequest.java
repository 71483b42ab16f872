/*
 * Form request built for Activity_report. It sends type=GETREPORTUSER with the report option,
 * description, advert id and user id, reading the activity's values when Volley asks for the
 * params.
 */
package app.listeners;

import ir.torlario.bazarkhodro.Activity_report;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ReportUserRequest extends StringRequest {
    public final Activity_report activity;
    public final String description;

    public ReportUserRequest(Activity_report activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String description) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.description = description;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Hashtable<String, String> params = LayoutUtil.params("type", "GETREPORTUSER");
        // selectedOption and adId are read when getParams runs, not when the request is built, so
        // later changes on the activity are included.
        LayoutUtil.putJoined(new StringBuilder(), activity.selectedOption, "", params, "typereport");
        params.put("descript", description);
        StringBuilder builder = LayoutUtil.putParam(params, "adid", activity.adId);
        // The builder returned by putParam is passed on to buildUserId to produce the "uid" value.
        params.put("uid", LayoutUtil.buildUserId(activity.utils, activity.context, builder, ""));
        return params;
    }
}
