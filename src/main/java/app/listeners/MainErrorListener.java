/*
 * Reports any Volley error from the main screen's requests as a server error toast. The error
 * object itself is not inspected.
 */
package app.listeners;

import app.util.AppState;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ir.torlario.bazarkhodro.MainActivity;

public class MainErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
    }
}
