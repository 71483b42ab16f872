/*
 * Shows the user's payment history. The list is requested from onCreate, so only once per activity
 * instance, after a network check and behind a non-cancelable progress dialog. The reply goes to
 * PardakhtListListener and failures to PaymentErrorCallback, each given this activity and the
 * dialog. PardakhtAdapter binds PardakhtItem rows into item_listpardakht cards with title, price,
 * payment type, transaction id and date, and gives each card a click listener holding the adapter
 * and position.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.listeners.PaymentErrorCallback;
import app.listeners.PardakhtItemClickListener;
import app.listeners.PardakhtListListener;
import app.listeners.PardakhtListRequest;
import app.model.PardakhtItem;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_mypardakht extends AppCompatActivity {


    /**
     * Used for the network check, toasts, price formatting and Persian digits, here and in the
     * adapter.
     */
    public AppUtils helper = new AppUtils();
    /**
     * Set at construction to this activity.
     */
    public Context context = Activity_mypardakht.this;
    public ArrayList<PardakhtItem> items = new ArrayList<PardakhtItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actvity_pardakht);

        // Unlike the other list screens this runs once in onCreate, so coming back to the screen
        // does not reload it.
        if (helper.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            // The request class gets the activity as well as the URL; handling of the reply and of
            // errors lives in the two listener objects, both given the dialog to close.
            PardakhtListRequest strPardakhtReq = new PardakhtListRequest(Activity_mypardakht.this, Request.Method.POST, "https://server.example/panel/api/getdata.php",
                    new PardakhtListListener(Activity_mypardakht.this, progressDialog),
                    new PaymentErrorCallback(Activity_mypardakht.this, progressDialog));

            // Each attempt gets a 10000 ms timeout with Volley's default retry count and backoff
            // multiplier.
            strPardakhtReq.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(context).add(strPardakhtReq);
        } else {
            // Offline, only a toast is shown and nothing is requested.
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
    }

    /**
     * Binds PardakhtItem rows; it keeps the list object it is given rather than a copy.
     */
    public class PardakhtAdapter extends RecyclerView.Adapter {

        public Context context;
        public ArrayList<PardakhtItem> items = new ArrayList<PardakhtItem>();

        public PardakhtAdapter(Context context, ArrayList<PardakhtItem> items) {
            Activity ctx = (Activity) this.context;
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

        public class PardakhtHolder extends RecyclerView.ViewHolder {

            public FontTextView title, trackId, price, type, date;
            public CardView card;

            /**
             * Looks up the row's views once, including the card that takes the click.
             */
            public PardakhtHolder(View v) {
                super(v);
                title = (FontTextView) v.findViewById(R.id.txt_title);
                trackId = (FontTextView) v.findViewById(R.id.txt_trackid);
                price = (FontTextView) v.findViewById(R.id.txt_price);
                type = (FontTextView) v.findViewById(R.id.txt_type);
                date = (FontTextView) v.findViewById(R.id.txt_date);
                card = (CardView) v.findViewById(R.id.item);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_listpardakht, parent, false);
            PardakhtHolder rcv = new PardakhtHolder(layoutView);
            return rcv;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            PardakhtHolder votesHolder = (PardakhtHolder) holder;

            votesHolder.title.setText(items.get(position).title);
            votesHolder.price.setText(" پرداختی " + helper.formatPrice(items.get(position).price) + " تومان ");

            // type is parsed as an integer, so a non-numeric value throws NumberFormatException.
            // Codes: 2 urgent, 3 urgent and ladder, 4 ladder, 99 car inspection; any other value
            // leaves the type view's text as the layout had it.
            if (Integer.parseInt(items.get(position).type) == 2)
                votesHolder.type.setText("فوری");
            if (Integer.parseInt(items.get(position).type) == 3)
                votesHolder.type.setText("فوری و نردبان");
            if (Integer.parseInt(items.get(position).type) == 4)
                votesHolder.type.setText("نردبان");
            if (Integer.parseInt(items.get(position).type) == 99)
                votesHolder.type.setText("کارشناسی خودرو");

            // The transaction id is shown in Persian digits after a fixed transaction label.
            votesHolder.trackId.setText("تراکنش " + helper.toPersianDigits(items.get(position).trackId));
            votesHolder.date.setText(helper.toPersianDigits(items.get(position).date));

            // The listener keeps this adapter and the bound position for the tapped card.
            votesHolder.card.setOnClickListener(new PardakhtItemClickListener(PardakhtAdapter.this, position));
        }
    }

    public void onback(View v) {
        // The View parameter gives this the signature Android requires for a handler named in a
        // layout's onClick attribute.
        onBackPressed();
    }
}
