package app.home;

import android.view.View;

import d.c.c.q;
import d.c.c.u;

import app.util.AppState;

/**
 * Shows a server error toast and hides the progress view, so the spinner does not stay up.
 */
public class NewsErrorListener implements q.a_2 {
    public final NewsListSection section;
    public final View view;

    public NewsErrorListener(NewsListSection helper, View view) {
        this.section = helper;
        this.view = view;
    }

    @Override
    public void a(u error) {
        section.helper.showToast(section.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        view.setVisibility(View.GONE);
    }
}
