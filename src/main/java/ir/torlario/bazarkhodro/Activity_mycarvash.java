/*
 * Lists the user's car wash bookings, fetched from the server, each with its status. Each onStart
 * calls loadCarvashes, which checks connectivity, shows a blocking progress dialog and posts a
 * form request with a type and a uid. The response callback parses the listmycarvash array into
 * the shared carvashes list and attaches a fresh CarvashAdapter. That adapter keeps the same list
 * object, so the clear at the start of a reload also affects the adapter from the previous load.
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


import app.listeners.CancelOrderClickListener;
import app.model.CarvashItem;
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

public class Activity_mycarvash extends AppCompatActivity {
    /**
     * Serves the connectivity check, the toasts and the digit conversion; the inner adapter uses
     * it too.
     */
    public AppUtils dialogs = new AppUtils();
    public Context context = this;
    /**
     * Written only by the response callback; the adapter reads this list directly rather than a
     * copy.
     */
    public ArrayList<CarvashItem> carvashes = new ArrayList<>();


    /**
     * With no network it shows a toast and sends nothing. Otherwise the list is filled later on
     * Volley's callback, so it is not ready when this method returns.
     */
    public final void loadCarvashes() {
        if (dialogs.isNetworkAvailable(context)) {
            // Cannot be cancelled, so it stays up until the response or error callback dismisses
            // it.
            final ProgressDialog progressloadfeed = new ProgressDialog(context);
            progressloadfeed.setCancelable(false);
            progressloadfeed.setMessage("کمی صبر کنید...");
            progressloadfeed.show();

            // Method 1 is Volley's POST; the params below go out as the form body.
            Request request = new StringRequest(1, "https://shop.example/api/getdata.php", new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String s = (String) response;
                    Log.e("devtag=> ", s);
                    // Closed before parsing, so a JSON failure does not leave the dialog showing.
                    progressloadfeed.dismiss();
                    try {
                        // Cleared first so the reload on every onStart does not stack a second
                        // copy of the same bookings. The adapter of an earlier load still shows
                        // this list, so it is told of the change.
                        if (carvashes != null) {
                            carvashes.clear();
                        }
                        RecyclerView shown = findViewById(R.id.list_mycarvash);
                        if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                        JSONObject result = new JSONObject(s);

                        // A missing listmycarvash key, or a missing field or non-integer id or
                        // status in any item, throws JSONException. The catch then skips the
                        // adapter setup, and items added before the failing one remain in
                        // carvashes. An empty array yields an adapter with no rows.
                        JSONArray list = result.getJSONArray("listmycarvash");
                        for (int q = 0; q < list.length(); q++) {
                            JSONObject carvash = list.getJSONObject(q);
                            carvashes.add(new CarvashItem(carvash.getInt("id"), carvash.getString("shobe"), carvash.getString("date"), carvash.getString("time"), carvash.getString("brand"), carvash.getString("name"), carvash.getString("descript"), carvash.getString("dater"), carvash.getInt("status")));
                        }

                        AnimatedRecyclerView recyclerView = findViewById(R.id.list_mycarvash);
                        LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(l);
                        // Plays the layout animation on the next layout pass so the new rows
                        // animate in.
                        recyclerView.scheduleLayoutAnimation();
                        // A new adapter on each load over the same carvashes list.
                        CarvashAdapter mainListAdapter = new CarvashAdapter(context, carvashes);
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
                    // Reached on an error status, or once the single retry configured below has
                    // also failed.
                    dialogs.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                    progressloadfeed.dismiss();
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    // Hashtable throws on a null value, so buildUserId has to return a non-null
                    // string.
                    Hashtable<String, String> hashTable = new Hashtable<String, String>();
                    hashTable.put("type", "GETLISTMYCARVASH");
                    hashTable.put("uid", LayoutUtil.buildUserId(dialogs, context, new StringBuilder(), ""));
                    return hashTable;
                }
            };
            // First timeout 10000 ms with one retry and multiplier 1.0. Before retrying, Volley
            // adds timeout × multiplier, giving the second attempt 10000 + 10000 × 1.0 = 20000 ms.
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
     * Being an inner class lets it call the activity's dialogs for digit conversion.
     */
    public class CarvashAdapter extends RecyclerView.Adapter {
        public Activity_mycarvash activity = Activity_mycarvash.this;
        public Context context;
        public ArrayList<CarvashItem> carvashes = new ArrayList<>();

        public CarvashAdapter(Context context, ArrayList<CarvashItem> carvashes) {
            this.context = context;
            // Drops the initializer's empty list and shares the caller's list instead.
            this.carvashes = carvashes;
        }

        /**
         * Finds the row views once when the row is inflated, so binding does no lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleText, descText, dateText, statusText;
            public ImageView cancelButton;

            public ViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_title);
                descText = itemView.findViewById(R.id.txt_desc);
                dateText = itemView.findViewById(R.id.txt_date);
                cancelButton = itemView.findViewById(R.id.img_cancel);
                statusText = itemView.findViewById(R.id.txt_status);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View row = LayoutUtil.inflate(viewGroup, R.layout.item_mycarvash, viewGroup, false);
            ViewHolder vh = new ViewHolder(row);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder vh = (ViewHolder) viewHolder;

            // Joins the item's title and brand around a fixed phrase into one line.
            vh.titleText.setText(carvashes.get(i).title + " برای خودروی " + carvashes.get(i).brand);
            vh.descText.setText(carvashes.get(i).description);
            // ":00" is appended before digit conversion, so a time of "14" is shown as 14:00 in
            // Persian digits.
            vh.dateText.setText("زمان حضور " + dialogs.toPersianDigits(carvashes.get(i).date) + " ساعت " + dialogs.toPersianDigits(carvashes.get(i).time + ":00"));

            // Codes 0 and 1 show in green, 2 in the subsubtitle colour, 3 in blue and 4 in red.
            // Any other code falls through to a fallback label in the title colour.
            if (carvashes.get(i).status == 0) {
                vh.statusText.setText("در انتظار تائید");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.green));
            } else if (carvashes.get(i).status == 1) {
                vh.statusText.setText("تائید شده");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.green));
            } else if (carvashes.get(i).status == 2) {
                vh.statusText.setText("انجام شده");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.subsubtitletextcolor));
            } else if (carvashes.get(i).status == 3) {
                vh.statusText.setText("تائید نشده");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (carvashes.get(i).status == 4) {
                vh.statusText.setText("رد شده توسط کاربر");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                vh.statusText.setText("نامشخص");
                vh.statusText.setTextColor(context.getResources().getColor(R.color.titletextcolor));
            }

            // The listener receives this adapter and the position captured when the row was bound.
            vh.cancelButton.setOnClickListener(new CancelOrderClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (carvashes == null) ? 0 : carvashes.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Returning the position makes every row its own view type, so RecyclerView never
            // reuses a row built for one position at another.
            return i;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycarvash);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches again each time the screen returns to the foreground, which is why the callback
        // clears the list first.
        loadCarvashes();
    }

    /**
     * The View argument is ignored; the call only performs the standard back navigation.
     */
    public void onback(View v) {
        onBackPressed();
    }
}
