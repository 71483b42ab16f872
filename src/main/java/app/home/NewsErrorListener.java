/*
 * Handles a failed news-list request by showing a server-error toast and hiding the spinner view
 * it was given.
 */
package app.home;

import android.view.View;


import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NewsErrorListener implements Response.ErrorListener {
    public final NewsListSection section;
    public final View view;

    public NewsErrorListener(NewsListSection section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        section.helper.showToast(section.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // Hiding the spinner here means it goes away on failure as well as on success.
        view.setVisibility(View.GONE);
    }
}
