/*
 * Receives the list reply, rebuilds the activity's items from the listpardakht array and binds
 * them to a new adapter on the animated list view. The waiting dialog is dismissed first, whatever
 * the reply holds.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.PardakhtItem;
import app.util.AppState;
import ir.torlario.bazarkhodro.Activity_mypardakht;
import ir.torlario.bazarkhodro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PardakhtListListener implements Response.Listener<String> {

    private final Activity_mypardakht activity;
    private final ProgressDialog dialog;

    public PardakhtListListener(Activity_mypardakht activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        Log.e("devlog=> ", response);
        dialog.dismiss();
        try {
            // Clearing first makes each reply replace, not append to, the earlier list; the same
            // list object is then handed to the adapter.
            if (activity.items != null) {
                activity.items.clear();
            }

            JSONObject result = new JSONObject(response);
            JSONArray array_result = result.getJSONArray("listpardakht");

            for (int i = 0; i < array_result.length(); i++) {
                JSONObject object = array_result.getJSONObject(i);
                // getInt and getString throw JSONException on a missing key, so one bad row skips
                // the adapter step, while rows added before it stay in items.
                activity.items.add(new PardakhtItem(object.getInt("aid"), object.getString("date"), object.getString("trackid"), object.getString("amount"), object.getString("typeorder"), object.getString("title")));
            }

            AnimatedRecyclerView recyclerView = activity.findViewById(R.id.list_pardakht);
            // An empty array still sets an adapter, which shows an empty list.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            recyclerView.scheduleLayoutAnimation();
            recyclerView.setAdapter(activity.new PardakhtAdapter(activity.context, activity.items));

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.helper.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);

        }
    }
}
