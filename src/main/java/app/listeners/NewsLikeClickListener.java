/*
 * Like button handler on the news detail screen. A logged-out user is sent to the login screen.
 * Otherwise the like label is swapped for a spinner, and if the network is up a SendLikeRequest is
 * queued whose success and error listeners both receive that same spinner and label. With no
 * network the label is restored at once and a connection toast is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import app.network.RequestQueueHolder;
import app.util.AppState;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import ir.torlario.bazarkhodro.Activity_detailnews;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class NewsLikeClickListener implements View.OnClickListener {

    private final Activity_detailnews activity;

    public NewsLikeClickListener(Activity_detailnews activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.utils.isLoggedIn(activity.context)) {
            ProgressBar prg = (ProgressBar) activity.findViewById(R.id.prg_likes);
            FontTextView txt = (FontTextView) activity.findViewById(R.id.txt_like);
            txt.setVisibility(View.INVISIBLE);
            prg.setVisibility(View.VISIBLE);

            if (activity.utils.isNetworkAvailable(activity.context)) {
                SendLikeRequest request = new SendLikeRequest(activity, Request.Method.POST, "https://app.example/api/getdata.php", new NewsLikeListener(activity, prg, txt),
                    new NewsLikeErrorListener(activity, prg, txt));
                // The policy is a 10000 ms timeout, one retry and a backoff multiplier of 1, the
                // same as the express-buy submit.
                request.setRetryPolicy(new DefaultRetryPolicy(10000,1,1f));
                RequestQueueHolder.getInstance(activity.context).add(request);
            } else {
                prg.setVisibility(View.INVISIBLE);
                txt.setVisibility(View.VISIBLE);
                activity.utils.showToast(activity.context,
                    "اتصال اینترنت خود را بررسی کنید",
                    AppState.activeStateOn);
            }
        } else {
            activity.utils.openLoginScreen(activity.context);
        }
    }
}
