/*
 * Hosts a remote page in a WebView and passes the page's file inputs to the system picker.
 * onCreate turns on JavaScript and file access, installs the two clients and loads the page with a
 * token built from the user id. When the page asks for a file, FileChooserChromeClient keeps the
 * callback in filePathCallback and starts the picker with request code 1. onActivityResult answers
 * that callback and clears it. AppWebViewClient shows the spinner while a page loads and closes
 * the screen if the main page fails.
 */
package ir.torlario.bazarkhodro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.util.AppState;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_addadvertonlie extends AppCompatActivity {
    public WebView webView;
    public AppUtils helper = new AppUtils();
    public Context context = this;
    /**
     * The page's pending file-chooser answer; set only while the picker is open, and null
     * otherwise.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public View spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addadvertonlie);
        webView = findViewById(R.id.webView);
        spinner = findViewById(R.id.spin_kit);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new AppWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.loadUrl("https://market-api.example/apptools/_addadvert.php?uid=" + helper.buildToken(helper.getUserId(context)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from the picker started with request code 1 are handled here.
        if (requestCode != 1) {
            return;
        }

        if (filePathCallback == null) {
            return;
        }

        Uri[] result = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            // An OK result with a data string gives one Uri, and an OK result without one gives an
            // empty array. A cancel or a missing intent leaves result null.
            result = dataString != null ? new Uri[]{Uri.parse(dataString)} : new Uri[0];
        }
        filePathCallback.onReceiveValue(result);
        // Cleared after answering, so a later result cannot reply to the same chooser twice; the
        // WebView expects exactly one reply to each chooser request.
        filePathCallback = null;
    }

    public void onback(View v) {
        this.onBackPressed();
    }

  public class FileChooserChromeClient extends WebChromeClient {
      @Override
      public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
          Activity_addadvertonlie.this.filePathCallback = filePathCallback;
          Intent intent = fileChooserParams.createIntent();
          try {
              Activity_addadvertonlie.this.startActivityForResult(intent, 1);
          } catch (Exception e) {
              // If the picker cannot start, the chooser is answered here with null, once, and
              // nothing stays pending.
              Activity_addadvertonlie.this.filePathCallback = null;
              filePathCallback.onReceiveValue(null);
              return true;
          }
          // Returning true tells the WebView that the callback will be answered, which
          // onActivityResult does later.
          return true;
      }
    }

    public class AppWebViewClient extends WebViewClient {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view,url);
        // Hidden when a page finishes, and shown again by the next onPageStarted.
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
          // This overload fires for failed subresources too; only a failed main page closes the
          // screen.
          if (!request.isForMainFrame()) return;
          // Shows an error toast, and finish then closes the screen.
          helper.showToast(context, "خطایی در بارگذاری داده ها بوجود امده دوباره سعی کنید!", AppState.activeStateOn);
          finish();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Returning false makes the WebView load every link itself instead of handing it to
          // another app.
          return false;
      }
    }
}
