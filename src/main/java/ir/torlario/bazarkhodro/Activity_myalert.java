/*
 * Shows the user's saved price alerts in a list fetched from the server. Each onStart calls
 * loadAlerts, which checks connectivity, shows a blocking progress dialog and posts a form request
 * carrying a type and a uid. The response callback refills the shared alerts list from the JSON
 * and installs a new AlertAdapter over it. The adapter holds that same list object, so clearing
 * the list also changes whatever adapter is still attached.
 */
package ir.torlario.bazarkhodro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.mlsdev.animatedrv.AnimatedRecyclerView;


import app.listeners.RemoveItemClickListener;
import app.model.AlertItem;
import app.util.AppState;
import app.util.AppUtils;

import app.network.RequestQueueHolder;

import app.util.LayoutUtil;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class Activity_myalert extends AppCompatActivity {
    /**
     * Used for the connectivity check, toasts and number formatting; the inner adapter reaches it
     * too.
     */
    public AppUtils dialogs = new AppUtils();
    public Context context = this;
    /**
     * Filled only by the response callback; the adapter keeps a reference to this very list, not a
     * copy.
     */
    public ArrayList<AlertItem> alerts = new ArrayList<>();


    /**
     * Without a network it only shows a toast and sends nothing; otherwise the result arrives
     * later on Volley's callback, so alerts is not yet refilled when this returns.
     */
    public final void loadAlerts() {
        if (dialogs.isNetworkAvailable(context)) {
            // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses
            // it.
            final ProgressDialog progressloadfeed = new ProgressDialog(context);
            progressloadfeed.setCancelable(false);
            progressloadfeed.setMessage("کمی صبر کنید...");
            progressloadfeed.show();

            // Method 1 is Volley's POST, so the map from getParams below is sent as the form body.
            Request request = new StringRequest(1, "https://shop.example/api/getdata.php", new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String s = (String) response;
                    Log.e("devtag=> ", s);
                    // Dismissed before parsing, so a parse failure cannot leave the dialog on
                    // screen.
                    progressloadfeed.dismiss();
                    try {
                        // Clearing before parsing keeps the reload on every onStart from appending
                        // a second copy of the same alerts. The adapter of an earlier load still
                        // shows this list, so it is told of the change.
                        if (alerts != null) {
                            alerts.clear();
                        }
                        RecyclerView shown = findViewById(R.id.list_mycarvash);
                        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                        JSONObject result = new JSONObject(s);

                        // getJSONArray throws when the key is missing, and each getString or
                        // getInt below throws on a missing field or a non-integer active. The
                        // catch then skips the adapter setup, and items added before the bad one
                        // stay in alerts. An empty array gives an adapter with zero rows.
                        JSONArray list = result.getJSONArray("listmyalert");
                        for (int q = 0; q < list.length(); q++) {
                            JSONObject alert = list.getJSONObject(q);
                            alerts.add(new AlertItem(alert.getString("id"), alert.getString("brand"), alert.getString("price1"), alert.getString("price2"), alert.getString("date"), alert.getInt("active")));
                        }

                        AnimatedRecyclerView recyclerView = findViewById(R.id.list_mycarvash);
                        LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(l);
                        // Queues the layout animation so the rows animate in on the next layout
                        // pass.
                        recyclerView.scheduleLayoutAnimation();
                        // A new adapter on each load, wrapping the same alerts list.
                        AlertAdapter mainListAdapter = new AlertAdapter(context, alerts);
                        recyclerView.setAdapter(mainListAdapter);
                        recyclerView.setNestedScrollingEnabled(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressloadfeed.dismiss();
                        dialogs.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Reached on an error status or once the single retry set below has also
                    // failed.
                    dialogs.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                    progressloadfeed.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    // Hashtable rejects null values, so a null from buildUserId would make
                    // getParams throw.
                    Hashtable<String, String> hashTable = new Hashtable<String, String>();
                    hashTable.put("type", "GETLISTMYALERT");
                    hashTable.put("uid", LayoutUtil.buildUserId(dialogs, context, new StringBuilder(), ""));
                    return hashTable;
                }
            };
            // First timeout 10000 ms, one retry, multiplier 1.0. Volley adds timeout × multiplier
            // before the retry, so the second attempt waits 10000 + 10000 × 1.0 = 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1.0F));

            RequestQueueHolder.getInstance(context).add(request);
        } else {
            dialogs.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * As an inner class it formats text with the activity's dialogs field.
     */
    public class AlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity_myalert activity = Activity_myalert.this;
        public Context context;
        public ArrayList<AlertItem> alerts = new ArrayList<>();

        public AlertAdapter(Context context, ArrayList<AlertItem> alerts) {
            this.context = context;
            // Replaces the initializer's empty list with the caller's list, so both share one
            // object.
            this.alerts = alerts;
        }

        /**
         * Looks up the row's views once per inflated row, not on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public FontTextView priceText, dateText, brandText, activeText;
            public ImageView cancelButton;

            public ViewHolder(View itemView) {
                super(itemView);
                brandText = itemView.findViewById(R.id.txt_brand);
                priceText = itemView.findViewById(R.id.txt_price);
                dateText = itemView.findViewById(R.id.txt_date);
                activeText = itemView.findViewById(R.id.txt_active);
                cancelButton = itemView.findViewById(R.id.img_cancel);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View row = LayoutUtil.inflate(viewGroup, R.layout.item_myalert, viewGroup, false);
            ViewHolder vh = new ViewHolder(row);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder vh = (ViewHolder) viewHolder;

            vh.brandText.setText(alerts.get(i).brand);
            // Concatenating with "" turns each price into a String before formatPrice receives it.
            vh.priceText.setText("قیمت بین " + dialogs.formatPrice("" + alerts.get(i).price1) + " و " + dialogs.formatPrice("" + alerts.get(i).price2));
            vh.dateText.setText(dialogs.toPersianDigits(alerts.get(i).date));

            // 0 shows in red and 1 in green; any other value falls to the title colour, so an
            // unexpected code from the server still renders.
            if (alerts.get(i).active == 0) {
                vh.activeText.setText("غیر فعال");
                vh.activeText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (alerts.get(i).active == 1) {
                vh.activeText.setText("فعال");
                vh.activeText.setTextColor(context.getResources().getColor(R.color.green));
            } else {
                vh.activeText.setText("نامشخص");
                vh.activeText.setTextColor(context.getResources().getColor(R.color.titletextcolor));
            }

            // The listener receives this adapter and the position as it was at bind time.
            vh.cancelButton.setOnClickListener(new RemoveItemClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            // Guards a null list, which gives zero rows.
            return (alerts == null) ? 0 : alerts.size();
        }

        /**
         * Each position gets its own view type, so RecyclerView never reuses a row built for one
         * position at another.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myalert);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so returning to it refetches the list.
        loadAlerts();
    }

    /**
     * The View argument is unused; the call only runs the standard back navigation.
     */
    public void onback(View v) {
        onBackPressed();
    }
}
