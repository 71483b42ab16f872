/*
 * Shows the user's service appointments from the market in a list that reloads each time the
 * screen starts. onStart calls fetchList, which checks the network, shows a blocking progress
 * dialog and queues a Volley POST built by getParams. The reply's listmymarket array is parsed
 * into MymarketItem rows in the shared items list. A new MymarketAdapter wrapping that list is
 * then set on the RecyclerView. The adapter shows name and brand, description, visit time and a
 * colored status with six cases, and gives each cancel icon a listener holding the adapter and
 * position.
 */
package ir.torlario.bazarkhodro;

import app.util.LayoutUtil;
import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.listeners.MarketRemoveClickListener;
import app.model.MymarketItem;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_mymarket extends AppCompatActivity {


    /**
     * Used for the network check, toasts and Persian-digit conversion, both here and in the
     * adapter.
     */
    public AppUtils helper = new AppUtils();
    /**
     * Set at construction to this activity; dialogs, toasts and the layout manager are built on
     * it.
     */
    public Context context = Activity_mymarket.this;
    /**
     * Refilled by each fetch and passed by reference to every MymarketAdapter, so it is the data
     * the screen shows.
     */
    public ArrayList<MymarketItem> items = new ArrayList<MymarketItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymarket);

    }

    @Override
    public void onStart() {
        // Running the fetch here, not in onCreate, reloads the list whenever the activity becomes
        // visible again.
        super.onStart();
        fetchList();
    }

    /**
     * Offline, only a toast appears and the current rows stay. Volley runs both callbacks on the
     * main thread, so they update views directly.
     */
    public final void fetchList() {

        if (helper.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            // Not cancelable; each callback path below closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            StringRequest strReq = new StringRequest(Request.Method.POST, "https://server.example/panel/api/getdata.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String result) {

                            Log.e("martis=> ", result);
                            // Dismissed before parsing so the dialog closes whether or not parsing
                            // throws.
                            progressDialog.dismiss();


                            try {
                                // Clearing first keeps repeated fetches from appending copies of
                                // rows already loaded. The adapter of an earlier fetch still shows
                                // this list, so it is told of the change.
                                if (items != null)
                                    items.clear();
                                RecyclerView shown = findViewById(R.id.list_mymarket);
                                if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                                // A reply that is not JSON or lacks listmymarket throws
                                // JSONException and goes to the catch with the list already
                                // cleared.
                                JSONObject resultJsonObj = new JSONObject(result);
                                final JSONArray jsonArray = resultJsonObj.getJSONArray("listmymarket");
                                // Each entry needs id, name, brand, date, time, descript, nameuser
                                // and status; a missing key or non-numeric id or status throws and
                                // stops the loop, leaving earlier rows in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    items.add(new MymarketItem(jsonObject.getInt("id"),
                                            jsonObject.getString("name"),
                                            jsonObject.getString("brand"),
                                            jsonObject.getString("date"),
                                            jsonObject.getString("time"),
                                            jsonObject.getString("descript"),
                                            jsonObject.getString("nameuser"),
                                            jsonObject.getInt("status")));
                                }
                                AnimatedRecyclerView recycleractivity = (AnimatedRecyclerView) findViewById(R.id.list_mymarket);
                                //assign LayoutManager
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
                                recycleractivity.setLayoutManager(layoutManager);

                                // set the custom adapter to the RecyclerView
                                recycleractivity.scheduleLayoutAnimation();
                                // Scheduling the layout animation just before lets rows animate in
                                // when this new adapter first lays out; each successful fetch
                                // creates a new adapter.
                                recycleractivity.setAdapter(new MymarketAdapter(context, items));
                                // Keeps the list out of nested scrolling with a scrolling parent.
                                recycleractivity.setNestedScrollingEnabled(false);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                // Shown when the reply cannot be read; the dialog may already be
                                // closed.
                                helper.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Reached when Volley gives up, including after all timed-out attempts
                            // under the retry policy below.
                            helper.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                            progressDialog.dismiss();
                        }
                    }) {

                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    // type names the list wanted; the karshenas screen posts to the same URL with
                    // a different type.
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("type", "GETLISTMYMARKET");
                    StringBuilder tokencode = new StringBuilder();
                    // Only the id returned by buildUserId is sent; the builder is not read
                    // afterwards here.
                    params.put("uid", LayoutUtil.buildUserId(helper, context, tokencode, ""));
                    return params;
                }
            };
            // Adding request to request queue


            strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each attempt gets a 10000 ms timeout with Volley's default retry count and backoff
            // multiplier, set just before queuing.
            RequestQueueHolder.getInstance(context).add(strReq);
        } else {
            // Offline, the list is neither cleared nor reloaded.
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * Binds MymarketItem rows into item_mymarket cards, holding the same list object as the
     * activity so its clear and refill show here.
     */
    public class MymarketAdapter extends RecyclerView.Adapter {

        public Activity_mymarket activity = Activity_mymarket.this;
        /**
         * Shadows the activity's context; status colors are read from this one.
         */
        public Context context;
        public ArrayList<MymarketItem> items = new ArrayList<MymarketItem>();

        public MymarketAdapter(Context context, ArrayList<MymarketItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {

            // A null list counts as empty.
            return (items == null) ? 0 : items.size();
        }

        public class MymarketHolder extends RecyclerView.ViewHolder {

            public FontTextView title, description, time, status;
            public ImageView cancel;

            /**
             * Looks up the row's views once; the visit time is shown in the layout's txt_date
             * view.
             */
            public MymarketHolder(View v) {
                super(v);
                title = (FontTextView) v.findViewById(R.id.txt_title);
                description = (FontTextView) v.findViewById(R.id.txt_desc);
                time = (FontTextView) v.findViewById(R.id.txt_date);
                cancel = (ImageView) v.findViewById(R.id.img_cancel);
                status = (FontTextView) v.findViewById(R.id.txt_status);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_mymarket, parent, false);
            MymarketHolder rcv = new MymarketHolder(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            MymarketHolder votesHolder = (MymarketHolder) holder;

            // The title joins the item's name and brand with a fixed phrase meaning for the car.
            votesHolder.title.setText(items.get(position).name + " برای خودروی " + items.get(position).brand);
            votesHolder.description.setText(items.get(position).descript);
            // Date and time are converted to Persian digits, and ":00" is appended to the time, so
            // a time of 14 shows as 14:00 after a visit-time prefix and before an hour word.
            votesHolder.time.setText("زمان حضور " + helper.toPersianDigits(items.get(position).date) + " ساعت " + helper.toPersianDigits(items.get(position).time + ":00"));

            // Status codes: 1 confirmed in green, 2 done in subsubtitletextcolor, 0 awaiting
            // confirmation in blue, 3 cancelled and 4 rejected by the user both in red; anything
            // else shows as unknown in titletextcolor.
            if (items.get(position).status == 1) {
                votesHolder.status.setText("تائید شده");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.green));
            } else if (items.get(position).status == 2) {
                votesHolder.status.setText("انجام شده");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.subsubtitletextcolor));
            } else if (items.get(position).status == 0) {
                votesHolder.status.setText("در انتظار تائید");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (items.get(position).status == 3) {
                votesHolder.status.setText("لغو شده");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.red));
            } else if (items.get(position).status == 4) {
                votesHolder.status.setText("رد شده با کاربر");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                votesHolder.status.setText("نامشخص");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.titletextcolor));
            }

            // The listener keeps this adapter and the bound position, which stays the row's own
            // because each position has its own view type.
            votesHolder.cancel.setOnClickListener(new MarketRemoveClickListener(MymarketAdapter.this, position));
        }
    }

    public void onback(View v) {
        // The View parameter matches the signature Android needs for a handler named in a layout's
        // onClick attribute.
        onBackPressed();
    }
}
