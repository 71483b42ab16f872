package app.listeners;

import ir.torlario.bazarkhodro.Activity_report;

import java.util.Hashtable;
import java.util.Map;

import app.util.LayoutUtil;

/**
 * Builds the form parameters for a user report: the type tag, the chosen report option, the
 * description, the advert id and the user id.
 */
public class ReportUserRequest extends d.c.c.x.i_2 {
    public final Activity_report activity;
    public final String description;

    public ReportUserRequest(Activity_report activity, int method, String url, d.c.c.q.b_2 listener, d.c.c.q.a_2 errorListener, String description) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.description = description;
    }

    @Override
    public Map<String, String> q() throws d.c.c.a_2 {
        Hashtable<String, String> params = LayoutUtil.paramsOf("type", "GETREPORTUSER");
        LayoutUtil.putConcat(new StringBuilder(), activity.selectedOption, "", params, "typereport");
        // Hashtable rejects null values, so a null description throws NullPointerException here.
        params.put("descript", description);
        StringBuilder builder = LayoutUtil.putThenBuilder(params, "adid", activity.adId);
        params.put("uid", LayoutUtil.concatUserValue(activity.utils, activity.context, builder, ""));
        return params;
    }
}
