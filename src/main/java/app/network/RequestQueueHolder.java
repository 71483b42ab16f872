/*
 * Keeps one Volley RequestQueue per application context and sends every request through a
 * HurlStack that uses ServerUrlRewriter. Callers get the holder with getInstance and then call
 * add; the queue is created lazily on first use. Each URL is rewritten just before its connection
 * opens, so changing the app.server property takes effect for the next request without rebuilding
 * the queue.
 */
package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. When the system property app.server is set (e.g.
 * "http://127.0.0.1:8080"), every request goes to that server: the scheme and host (and port) of
 * each URL are replaced by it, the path and query are kept. Unset, URLs go out as written.
 */
public class RequestQueueHolder {

    private static RequestQueueHolder instance;

    private final Context context;
    private RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot create two holders at once. Only the application
     * context is stored, never the caller's activity.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // a new application (the app started again) gets a new queue
        if (instance == null || instance.context != appContext) {
            instance = new RequestQueueHolder(appContext);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // Created on the first call only; later calls reuse the same queue and its worker threads.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new HurlStack(new ServerUrlRewriter()));
        }
        return requestQueue;
    }

    public <T> Request<T> add(Request<T> request) {
        return getRequestQueue().add(request);
    }

    /**
     * Points each URL at the server named by app.server, read at the time of the request.
     */
    public static class ServerUrlRewriter implements HurlStack.UrlRewriter {
        @Override
        public String rewriteUrl(String originalUrl) {
            String server = System.getProperty("app.server");
            if (server == null || server.isEmpty()) {
                return originalUrl;
            }
            // Trims a trailing slash so the path appended below, which starts with one, does not
            // produce a double slash.
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            int schemeEnd = originalUrl.indexOf("://");
            // A URL without "://" has no host that can be located, so it is returned unchanged.
            if (schemeEnd < 0) {
                return originalUrl;
            }
            int pathStart = originalUrl.indexOf('/', schemeEnd + 3);
            return pathStart < 0 ? server : server + originalUrl.substring(pathStart);
        }
    }
}
