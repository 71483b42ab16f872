package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.AdvertItem;
import app.util.AppState;
import com.android.volley.Response;
import ir.torlario.bazarkhodro.Activity_favorites;
import ir.torlario.bazarkhodro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesResponseListener implements Response.Listener<String> {
    public final Activity_favorites activity;
    public final ProgressDialog dialog;
    public FavoritesResponseListener(Activity_favorites activity, ProgressDialog dialog) {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onResponse(String response) {
        Log.e("martis=> ",response);
        // Dismissed before parsing so the dialog closes even on bad JSON. The second dismiss in
        // the catch does nothing on an already closed dialog.
        dialog.dismiss();
        try {
            if (activity.adverts !=null){
                // Cleared first so a repeated response replaces the list instead of appending to
                // it. The adapter of an earlier response still shows this list, so it is told of
                // the change.
                activity.adverts.clear();
            }
            RecyclerView shown = activity.findViewById(R.id.list_advert);
            if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();
            JSONObject resObject = new JSONObject(response);
            JSONArray jsonArray = resObject.getJSONArray("getadvertlist");

            for (int i=0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                // A missing or mistyped field throws and ends the loop. Rows added so far stay in
                // adverts, but no adapter is attached and a toast reports the failure.
                activity.adverts.add(new AdvertItem(object.getInt("id"),object.getInt("type"),object.getString("title"),
                        object.getString("kilometer"),object.getString("dater"),object.getString("price"),
                        object.getString("images"),object.getString("nama"),object.getInt("vip"),object.getString("city"),object.getInt("nid"),object.getInt("exp")));
            }

            AnimatedRecyclerView rv = activity.findViewById(R.id.list_advert);
            // The layout manager and adapter are rebuilt on every response.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
            rv.setLayoutManager(layoutManager);
            rv.scheduleLayoutAnimation();
            Activity_favorites.AdvertAdapter adapter = activity.new AdvertAdapter(activity.context,activity.adverts);
            rv.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            activity.networkUtil.showToast(activity.context, "خطای دریافت لیست", AppState.activeStateOn);
        }
    }
}
