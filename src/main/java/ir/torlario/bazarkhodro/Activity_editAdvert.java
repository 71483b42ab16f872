/*
 * Lets the user edit an advert in a WebView that loads a remote page, identified by the current
 * user id and the advert id from the intent. A spinner view is shown while each page loads and
 * hidden when it finishes, and a failing main page closes the screen. File inputs on the page are
 * served by a system chooser, and onActivityResult hands the chooser's result back to the page
 * through the stored callback.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.util.AppState;
import app.util.AppUtils;

import java.io.UnsupportedEncodingException;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_editAdvert extends AppCompatActivity {

    public WebView webView;
    /**
     * Set only while a chooser launched with request code 1 is open; it is cleared once its result
     * or launch failure is delivered, since the WebView expects one value per request.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public View spinner;

    public AppUtils utils = new AppUtils();
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_advert);

        // Defaults to 0 when the extra is absent; unlike the detail screens, this value is not
        // checked.
        int item_id = getIntent().getIntExtra("id", 0);

        webView = (WebView) findViewById(R.id.webView);
        spinner = findViewById(R.id.spin_kit);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebViewClient(new AdvertWebViewClient());
        webView.setWebChromeClient(new AdvertChromeClient());

        String myinfo = null;
        try {
            int user_id = utils.getUserId(context);

            // user id and advert id, base64-encoded for the edit page
            String info = user_id + "☺" + item_id + "☺autotrademarket";
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // reached in practice.
            byte[] data = info.getBytes("UTF-8");
            myinfo = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl("https://autotrade.example/apptools/_editadvert.php?uid=" + myinfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the one onShowFileChooser uses, is handled here.
        if (requestCode == 1) {
            if (filePathCallback == null) return;
            Uri[] results = null;
            // A cancel or missing data delivers null, a result without a data string delivers an
            // empty array, and otherwise exactly one Uri is delivered.
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                } else {
                    results = new Uri[0];
                }
            }
            filePathCallback.onReceiveValue(results);
            // Cleared so that a later chooser request starts from a fresh callback.
            filePathCallback = null;
        }
    }

    public void onback(View view) {

        onBackPressed();
    }

    public class AdvertChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Activity_editAdvert.this.filePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                // If no app can handle the intent, the stored callback is cleared and the page is
                // sent null, so it is not left waiting.
                Activity_editAdvert.this.filePathCallback = null;
                filePathCallback.onReceiveValue(null);
                return true;
            }
            // Returning true tells the WebView the app owns this request and will answer through
            // the callback.
            return true;
        }
    }

    public class AdvertWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // False lets the WebView load every navigation itself.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner turns on in onPageStarted and off here, so it shows for every page load,
            // including later navigations.
            spinner.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            spinner.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main page closes the screen, not a failed image or script.
            if (!request.isForMainFrame()) return;
            utils.showToast(context, "خطایی در بارگذاری داده ها بوجود امده دوباره سعی کنید!", AppState.activeStateOn);
            // Closing the screen returns the user to the previous one after the toast.
            finish();
        }

    }
}
