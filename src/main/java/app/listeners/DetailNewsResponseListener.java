/*
 * Fills the activity's newsItem from the news detail JSON and then calls the static
 * populateNewsDetails to display it. The progress dialog is dismissed first if it is showing.
 * Server keys map to differently named fields: "descript" goes to description and "dater" goes to
 * date. A JSONException logs the error, dismisses the dialog and shows an error toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_detailnews;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailNewsResponseListener implements Response.Listener<String> {
    public final Activity_detailnews detailNews;
    public final ProgressDialog progressDialog;

    public DetailNewsResponseListener(Activity_detailnews detailnews, ProgressDialog progressDialog) {
        this.detailNews = detailnews;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        Activity_detailnews self = this.detailNews;
        Log.e("jordan=> ", response);
        if (this.progressDialog != null) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
        try {
            JSONObject jSONObject = new JSONObject(response);
            // The id is read only to check it. A missing or non-integer id throws before any field
            // is written.
            jSONObject.getInt("id");
            // Fields are set one by one. If a key is missing midway, the earlier fields stay
            // updated and the display is not refreshed.
            self.newsItem.images = jSONObject.getString("images");
            self.newsItem.title = jSONObject.getString("title");
            self.newsItem.description = jSONObject.getString("descript");
            self.newsItem.writer = jSONObject.getString("writer");
            self.newsItem.date = jSONObject.getString("dater");
            self.newsItem.likes = jSONObject.getString("likes");
            self.newsItem.views = jSONObject.getString("views");
            // Runs only after all seven fields are read, so the view never shows a half-parsed
            // item.
            Activity_detailnews.populateNewsDetails(self);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            // Null-checked as above, because this listener may be built with no dialog.
            if (this.progressDialog != null)
                this.progressDialog.dismiss();
            self.utils.showToast(self.context, "خطای دریافت ", AppState.activeStateOn);
        }
    }
}
