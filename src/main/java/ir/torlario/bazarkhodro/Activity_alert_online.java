/*
 * Shows a web page inside a WebView with a loading spinner over it. onCreate turns on JavaScript,
 * installs AlertWebViewClient and loads a URL whose uid parameter carries a token built from the
 * stored user id. The client then shows loadingView when a page starts, hides it when the page
 * finishes, and closes the screen when the main page fails to load.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.AppState;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;


public class Activity_alert_online extends AppCompatActivity {

    public WebView webView;
    /**
     * Spinner that only AlertWebViewClient changes; until the first page starts it keeps the
     * visibility the layout gives it.
     */
    public View loadingView;

    public AppUtils utils = new AppUtils();
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_online);

        webView = findViewById(R.id.webView);
        loadingView = findViewById(R.id.spin_kit);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before loadUrl so that the first page's start, finish and error
        // callbacks all reach it.
        webView.setWebViewClient(new AlertWebViewClient());
        webView.loadUrl("https://carmarket.example/apptools/_addalert.php?uid=" + utils.buildToken(utils.getUserId(context)));
    }

    /**
     * Inner rather than static, so its callbacks can use the activity's loadingView, utils,
     * context and finish().
     */
    public class AlertWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On current Android this callback fires for any failed request, including
            // subresources; only a failed main page closes the screen.
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) return;
            // The toast gets AppState.activeStateOn as its third argument, and finish() then
            // closes this screen.
            utils.showToast(context, "\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u062f\u0627\u062f\u0647 \u0647\u0627 \u0628\u0648\u062c\u0648\u062f \u0627\u0645\u062f\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f!", AppState.activeStateOn);
            finish();
        }
    }

    /**
     * The single View parameter fits a layout onClick attribute; it behaves like the system back
     * action.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
