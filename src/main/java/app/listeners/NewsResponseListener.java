/*
 * Turns the server's news JSON into the activity's news list and shows it. The progress dialog is
 * dismissed first and the list is cleared. Each entry of the newslist array then becomes a
 * NewsItem, and a new NewsAdapter over that list is set on the list_news RecyclerView. A JSON
 * error prints the trace and shows a toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.NewsItem;
import app.util.AppState;

import ir.torlario.bazarkhodro.Activity_listNews;
import ir.torlario.bazarkhodro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsResponseListener implements Response.Listener {
    private final Activity_listNews activity ;
    private final ProgressDialog dialog ;
    @Override
    public void onResponse(Object response) {
        String array = (String) response;
        Log.e("debug=> ", array);
        dialog.dismiss();
        try {
            // Clearing first keeps a repeated response from appending the same news twice; if
            // parsing fails partway, only the entries read before the error stay in the list.
            if (activity.newsList != null) {
                activity.newsList.clear();
            }
            JSONObject mainobj = new JSONObject(array);
            JSONArray newsArray = mainobj.getJSONArray("newslist");
            for (int e = 0; e < newsArray.length(); e++) {
                JSONObject reader = newsArray.getJSONObject(e);
                // All six keys must be present with these types, e.g. a missing writer throws
                // JSONException and skips the rest of the array.
                activity.newsList.add(new NewsItem(
                        reader.getInt("id"),
                        reader.getString("images"),
                        reader.getString("title"),
                        reader.getString("dater"),
                        reader.getString("descript"),
                        reader.getString("writer")
                ));

            }
            AnimatedRecyclerView newsRec = (AnimatedRecyclerView) activity.findViewById(R.id.list_news);
            newsRec.setLayoutManager(new LinearLayoutManager(activity.context, RecyclerView.VERTICAL, false));
            newsRec.scheduleLayoutAnimation();
            newsRec.setAdapter(activity.new NewsAdapter(activity.context, activity.newsList));
            // Nested scrolling is turned off so the list does not scroll on its own inside a
            // scrolling parent.
            newsRec.setNestedScrollingEnabled(false);

        } catch (JSONException e) {

            e.printStackTrace();
            dialog.dismiss();
            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }

    public NewsResponseListener(Activity_listNews activity_listNews, ProgressDialog mdialog) {
        
        activity = activity_listNews ;
        dialog = mdialog ;
    }
}
