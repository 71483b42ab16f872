/*
 * Restores the news detail screen after a failed like request. It shows a server-error toast
 * through activity.utils, then hides the given progress bar and makes the given text view visible
 * again.
 */
package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_detailnews;
import ir.torlario.bazarkhodro.Utils.FontTextView;

/**
 * Error path for the news like request. Any Volley failure, such as a timeout, no connection or
 * an HTTP error, ends up here.
 */
public class NewsLikeErrorListener implements Response.ErrorListener {

    /**
     * The spinner and label are passed in rather than looked up, so this listener acts on
     * whichever views the caller chose for that request.
     */
    private final ProgressBar progressBar;
    private final FontTextView textView;
    private final Activity_detailnews activity;

    public NewsLikeErrorListener(Activity_detailnews activity, ProgressBar progressBar, FontTextView textView ) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.textView = textView;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        activity.utils.showToast(activity.context, "خطای سمت سرور!!!", AppState.activeStateOn);
        // INVISIBLE hides the spinner but keeps its layout space, so the text view shown next does
        // not shift.
        progressBar.setVisibility(View.INVISIBLE);
        // The error itself is not read, so the views return to the same state whatever failed.
        textView.setVisibility(View.VISIBLE);
    }
}
