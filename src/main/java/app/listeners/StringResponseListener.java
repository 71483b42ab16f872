package app.listeners;

import com.android.volley.Response;

/**
 * For requests whose reply is ignored. It never touches the UI or any dialog.
 */
public class StringResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        // The response is not used.
    }
}
