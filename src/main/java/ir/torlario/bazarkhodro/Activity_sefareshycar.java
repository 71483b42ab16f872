/*
 * Shows one of two web pages in a WebView. A type extra of 2 retitles the screen and picks the
 * first URL, and any other value picks the second, including a missing extra, which is read as 1.
 * The page gets a uid query parameter that buildToken makes from the user id. OrderWebViewClient
 * shows the spinner while a page loads, hides it when loading ends, and closes the screen with a
 * toast if the main page fails.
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

import ir.torlario.bazarkhodro.Utils.FontTextView;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_sefareshycar extends AppCompatActivity {

    public WebView webView;
    public View spinner;
    public AppUtils helper = new AppUtils();
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sefareshycar);


        int type = getIntent().getIntExtra("type", 1);
        String url;
        if (type == 2) {
            FontTextView title = findViewById(R.id.txt_title);
            title.setText("فروش سفارشی");
            url = "https://service.example/apptools/_foroshsefareshy.php";
        } else {
            url = "https://service.example/apptools/_kharidsefareshy.php";
        }

        webView = findViewById(R.id.webView);
        spinner = findViewById(R.id.spin_kit);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts on the page may open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Set before loadUrl, so the first page's start and finish already drive the spinner.
        webView.setWebViewClient(new OrderWebViewClient());

        webView.loadUrl(url + "?uid=" + helper.buildToken(helper.getUserId(context)));

        return;

    }

    public void onback(View view) {
        onBackPressed();
    }

    public class OrderWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            spinner.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            spinner.setVisibility(View.VISIBLE);
        }

        /**
         * This overload fires for any failed resource, not only the main page. Only a failed main
         * page shows the toast and closes the screen.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (!request.isForMainFrame()) return;


            helper.showToast(context, "خطایی در بارگذاری داده ها بوجود امده دوباره سعی کنید!", AppState.activeStateOn);
            finish();
        }
    }
}
