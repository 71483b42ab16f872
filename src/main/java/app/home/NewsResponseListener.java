/*
 * Turns the news-list reply into NewsItem objects in the section's list, then has the section
 * attach its adapter. On a parse failure it instead shows an error toast; in both cases it hides
 * the spinner.
 */
package app.home;

import android.util.Log;
import android.view.View;


import app.model.NewsItem;

import app.util.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

public class NewsResponseListener implements Response.Listener {
    public final NewsListSection section;
    public final View view;

    public NewsResponseListener(NewsListSection section, View view) {
        this.section = section;
        this.view = view;
    }

    @Override
    public void onResponse(Object result) {
        // The cast relies on the request being a StringRequest, which hands its reply over as a
        // String.
        String response = (String) result;
        Log.e("martis=> ", response);
        try {
            // The list is cleared first, so a repeat response replaces the earlier entries instead
            // of adding to them.
            if (section.newsItems != null)
                section.newsItems.clear();
            JSONObject responsObject = new JSONObject(response);
            // Expects a "newslist" array whose objects each carry an int id plus string images,
            // title, dater, descript and writer. A missing key or a wrong type throws
            // JSONException and stops the loop, so entries added before that stay in newsItems but
            // are never shown.
            JSONArray array = responsObject.getJSONArray("newslist");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                section.newsItems.add(new NewsItem(object.getInt("id"), object.getString("images"),
                        object.getString("title"), object.getString("dater"), object.getString("descript"),
                        object.getString("writer")));
            }
            // The adapter is attached only after every entry has been parsed.
            NewsListSection.setupList(section);
            view.setVisibility(View.GONE);
        } catch (JSONException e) {
            view.setVisibility(View.GONE);
            e.printStackTrace();
            // The toast is shown after the spinner is hidden and the stack trace is printed.
            section.helper.showToast(section.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
