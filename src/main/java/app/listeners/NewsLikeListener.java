/*
 * Handles the reply to a news like request. The spinner is hidden and the like control is shown
 * again. A type of 1 then switches the like label's icon to the heart drawable, and any other type
 * shows the server's message as a toast.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_detailnews;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsLikeListener implements Response.Listener<String> {
    public final Activity_detailnews activity;
    public final ProgressBar progressBar;
    public final FontTextView likeView;

    public NewsLikeListener(Activity_detailnews activity, ProgressBar progressBar, FontTextView likeView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.likeView = likeView;
    }

    @Override
    public void onResponse(String response) {
        Log.e("martis=> ", response);
        progressBar.setVisibility(View.INVISIBLE);
        likeView.setVisibility(View.VISIBLE);
        try {
            JSONObject object = new JSONObject(response);
            // type is read as text and then parsed, so "1" becomes 1. getString also accepts a
            // numeric JSON value and returns its text.
            int type = Integer.parseInt(object.getString("type"));
            String message = object.getString("message");
            if (type == 1) {
                //liked successfully
                ((FontTextView) activity.findViewById(R.id.txt_like)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart, 0, 0, 0);
            } else {
                // The server's own message is shown, so the wording of a refusal comes from the
                // response.
                activity.utils.showToast(activity.context, message, AppState.activeStateOn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.utils.showToast(activity.context, "خطای دریافت ", AppState.activeStateOn);
            // This repeats the visibility reset done above, so the controls end in the same state
            // on both paths.
            progressBar.setVisibility(View.INVISIBLE);
            likeView.setVisibility(View.VISIBLE);
        }
    }
}
