/*
 * Shows the user's review requests for adverts in a list that reloads each time the screen starts.
 * onStart calls fetchList, which checks the network, shows a blocking progress dialog and queues a
 * Volley POST whose form fields come from getParams. On success the reply's listmykarshenas array
 * becomes KarshenasItem rows in the shared items list. A new KarshenasAdapter wrapping that same
 * list is then set on the RecyclerView. The adapter binds each row's title, price, date and
 * colored status, and gives each cancel icon a listener holding the adapter and the row position.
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

import app.listeners.RemoveKarshenasClickListener;
import app.model.KarshenasItem;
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

public class Activity_mykarshenas extends AppCompatActivity {


    /**
     * Used for the network check, toasts and number formatting, here and inside the adapter.
     */
    public AppUtils helper = new AppUtils();
    /**
     * Assigned when the activity is constructed, so it is this activity; dialogs, toasts and the
     * layout manager are built on it.
     */
    public Context context = Activity_mykarshenas.this;
    /**
     * Cleared and refilled by fetchList and handed by reference to each KarshenasAdapter, so this
     * list is exactly what the screen shows.
     */
    public ArrayList<KarshenasItem> items = new ArrayList<KarshenasItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mykarshenas);

    }

    @Override
    public void onStart() {
        super.onStart();
        fetchList();
    }

    /**
     * Without a network only a toast appears and the rows already shown stay as they are. Volley
     * delivers both callbacks on the main thread, which is why they can touch views directly.
     */
    public final void fetchList() {

        if (helper.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            // Not cancelable, so the user cannot close it; the success, parse-failure and error
            // paths each dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            StringRequest strReq = new StringRequest(Request.Method.POST, "https://server.example/panel/api/getdata.php",
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String result) {

                            Log.e("martis=> ", result);
                            // Dismissed before parsing so the dialog closes whether parsing
                            // succeeds or throws.
                            progressDialog.dismiss();


                            try {

                                // Clearing first keeps repeated fetches from appending copies of
                                // rows already loaded. The adapter of an earlier fetch still shows
                                // this list, so it is told of the change.
                                if (items != null)
                                    items.clear();
                                RecyclerView shown = findViewById(R.id.list_mycarvash);
                                if (shown.getAdapter() != null) shown.getAdapter().notifyDataSetChanged();

                                // Text that is not JSON, or that lacks the listmykarshenas array,
                                // throws JSONException and lands in the catch below with the list
                                // already cleared.
                                JSONObject resultJsonObj = new JSONObject(result);
                                final JSONArray jsonArray = resultJsonObj.getJSONArray("listmykarshenas");
                                // Every entry needs id, date, order, advert, price and status; a
                                // missing key or a non-numeric id or status throws, stopping the
                                // loop, and rows added before that stay in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    items.add(new KarshenasItem(jsonObject.getInt("id"),
                                            jsonObject.getString("date"),
                                            jsonObject.getString("order"),
                                            jsonObject.getString("advert"),
                                            jsonObject.getString("price"),
                                            jsonObject.getInt("status")));
                                }

                                AnimatedRecyclerView recycleractivity = (AnimatedRecyclerView) findViewById(R.id.list_mycarvash);
                                //assign LayoutManager
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
                                recycleractivity.setLayoutManager(layoutManager);

                                // set the custom adapter to the RecyclerView
                                recycleractivity.scheduleLayoutAnimation();
                                // scheduleLayoutAnimation just before this lets the rows animate
                                // in on the first layout of the new adapter; a fresh adapter is
                                // made on every successful fetch.
                                recycleractivity.setAdapter(new KarshenasAdapter(context, items));
                                // Keeps the list from taking part in nested scrolling with a
                                // scrolling parent.
                                recycleractivity.setNestedScrollingEnabled(false);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                // The dialog may already be closed by the dismiss above; the toast
                                // reports that the list could not be read.
                                helper.showToast(context, "خطای دریافت لیست", AppState.activeStateOn);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Reached once Volley gives up, including when every attempt under the
                            // retry policy below times out.
                            helper.showToast(context, "خطای سمت سرور!!!", AppState.activeStateOn);
                            progressDialog.dismiss();
                        }
                    }) {

                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    // type names the list wanted; the same URL is posted to with a different type
                    // by the market screen.
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("type", "GETLISTMYKARSHENAS");
                    StringBuilder tokencode = new StringBuilder();
                    // Only the id returned by buildUserId is sent; the builder is not read again
                    // in this method.
                    params.put("uid", LayoutUtil.buildUserId(helper, context, tokencode, ""));
                    return params;
                }
            };
            // Adding request to request queue


            strReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Before queuing, the retry policy gives each attempt a 10000 ms timeout with Volley's
            // default retry count and backoff multiplier.
            RequestQueueHolder.getInstance(context).add(strReq);
        } else {
            // Offline, the list is neither cleared nor reloaded.
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * Binds KarshenasItem rows into item_mycarvash cards. It keeps the very list object it is
     * given, so the activity's clear and refill show through it.
     */
    public class KarshenasAdapter extends RecyclerView.Adapter {

        /**
         * Shadows the activity's context field; the status colors are read from this one.
         */
        public Context context;
        public Activity_mykarshenas activity = Activity_mykarshenas.this;
        public ArrayList<KarshenasItem> items = new ArrayList<KarshenasItem>();

        public KarshenasAdapter(Context context, ArrayList<KarshenasItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView reuses a
         * holder only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {

            // A null list counts as empty.
            return (items == null) ? 0 : items.size();
        }

        public class KarshenasHolder extends RecyclerView.ViewHolder {

            public FontTextView title, price, date, status;
            public ImageView cancel;

            /**
             * Looks up the row's views once per holder; the price text goes into the layout's
             * txt_desc view.
             */
            public KarshenasHolder(View v) {
                super(v);
                title = (FontTextView) v.findViewById(R.id.txt_title);
                price = (FontTextView) v.findViewById(R.id.txt_desc);
                date = (FontTextView) v.findViewById(R.id.txt_date);
                cancel = (ImageView) v.findViewById(R.id.img_cancel);
                status = (FontTextView) v.findViewById(R.id.txt_status);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // layout params.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_mycarvash, parent, false);
            KarshenasHolder rcv = new KarshenasHolder(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            KarshenasHolder votesHolder = (KarshenasHolder) holder;

            // The title is a fixed prefix followed by the order value as received.
            votesHolder.title.setText("کارشناسی آگهی " + items.get(position).order);
            // price is turned into a String for formatPrice, then placed between a paid-amount
            // prefix and a toman suffix.
            votesHolder.price.setText("مبلغ پرداختی " + helper.formatPrice(items.get(position).price + "") + " تومان ");
            votesHolder.date.setText("تاریخ درخواست " + helper.toPersianDigits(items.get(position).date));

            // Status codes: 1 confirmed in green, 2 done in subsubtitletextcolor, 0 awaiting
            // confirmation in blue; any other value shows as unknown in titletextcolor.
            if (items.get(position).status == 1) {
                votesHolder.status.setText("تائید شده");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.green));
            } else if (items.get(position).status == 2) {
                votesHolder.status.setText("انجام شده");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.subsubtitletextcolor));
            } else if (items.get(position).status == 0) {
                votesHolder.status.setText("در انتظار تائید");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                votesHolder.status.setText("نا مشخص");
                votesHolder.status.setTextColor(context.getResources().getColor(R.color.titletextcolor));
            }

            // The listener keeps the adapter and the position at bind time; since each position
            // has its own view type, the holder is only bound at that position.
            votesHolder.cancel.setOnClickListener(new RemoveKarshenasClickListener(KarshenasAdapter.this, position));
        }
    }

    public void onback(View v) {
        // The View parameter gives this the signature Android requires for a handler named in a
        // layout's onClick attribute.
        onBackPressed();
    }
}
