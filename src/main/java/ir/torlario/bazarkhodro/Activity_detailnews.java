/*
 * Shows one news article. onCreate reads the article id from the launching intent and, if the
 * device is online, queues a detail request whose response and error listeners share a blocking
 * progress dialog. populateNewsDetails then copies the activity's newsItem into the header views,
 * renders its HTML description in a WebView and wires the like and share actions, so newsItem must
 * be filled before it runs.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;



import app.listeners.DetailNewsErrorListener;
import app.listeners.DetailNewsResponseListener;
import app.listeners.NewsDetailRequest;
import app.listeners.NewsLikeClickListener;
import app.listeners.ShareNewsClickListener;
import app.model.NewsItem;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.squareup.picasso.Picasso;

public class Activity_detailnews extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = this;

    public NewsItem newsItem = new NewsItem();
    public int newsId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailnews);

        newsId = getIntent().getIntExtra("aid", 0);
        // A missing "aid" extra yields the default 0, which closes the screen before any request
        // is made.
        if (newsId == 0) {
            finish();
            return;
        }

        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            NewsDetailRequest request = new NewsDetailRequest(this, 1, "https://autotrade.example/panel/api/getdata.php", new DetailNewsResponseListener(this, progressDialog), new DetailNewsErrorListener(this, progressDialog));
            // timeout and retry settings of the request
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

            // Same policy as the showroom screen: one retry, with timeouts of 10 s and then 20 s.
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            // Offline, only a toast is shown and the layout stays unfilled.
            utils.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }

    }


    public static void populateNewsDetails(Activity_detailnews activity) {
        ImageView image = activity.findViewById(R.id.img_image);
        // Here images is used whole as one file name appended to the images path, unlike the
        // showroom screen, which splits its list.
        Picasso.with(activity.context).load("https://autotrade.example/panel/api/images/" + activity.newsItem.images).into(image, null);

        FontTextView_bold titleB = activity.findViewById(R.id.txt_titlebold);
        titleB.setText(activity.newsItem.title);

        FontTextView_bold title = activity.findViewById(R.id.txt_title);
        // The title goes into both the bold header view and the plain title view.
        title.setText(activity.newsItem.title);

        FontTextView time = activity.findViewById(R.id.txt_time);
        time.setText(AppUtils.toPersianDigits(activity.newsItem.date));

        FontTextView like = activity.findViewById(R.id.txt_like);
        // The like view both shows the count and, further down, takes the like click.
        like.setText(AppUtils.toPersianDigits(activity.newsItem.likes));

        FontTextView view = activity.findViewById(R.id.txt_views);
        view.setText(AppUtils.toPersianDigits(activity.newsItem.views));

        WebView content = activity.findViewById(R.id.webview);
        content.getSettings().setJavaScriptEnabled(true); // enable javascript
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        content.setWebViewClient(new WebViewClient());

        final String mime = "text/html;charset=UTF-8";
        final String encoding = "UTF-8";
        // The description is inserted as body HTML, styled right-to-left and justified with a font
        // from the app assets, with images capped at the view width.
        final String blacksplashhtmlData = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/sans.ttf\")}body{font-family: MyFont;color: #000000;direction:rtl;text-align: justify;line-height: 1.9;}img{max-width:100%;height:auto; border-radius: 8px;}</style></head><body>" + activity.newsItem.description + "</body></html>";
        // The mime type and the encoding both name UTF-8, so non-ASCII text in the description is
        // decoded correctly.
        content.loadDataWithBaseURL(null, blacksplashhtmlData, mime, encoding, null);

        FontTextView source = activity.findViewById(R.id.txt_writer);
        source.setText("منبع: " + activity.newsItem.writer);

        View button_like = activity.findViewById(R.id.txt_like);
        button_like.setOnClickListener(new NewsLikeClickListener(activity));

        View crd_share = activity.findViewById(R.id.crd_share);
        crd_share.setOnClickListener(new ShareNewsClickListener(activity));

    }

    /**
     * Public void (View) shape for a layout onClick attribute; it runs the normal back handling.
     */
    public void onback(View view) {

        onBackPressed();
    }
}
