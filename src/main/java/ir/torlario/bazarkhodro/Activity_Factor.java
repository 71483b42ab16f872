/*
 * Shows the order rows stored in the database with quantity controls, and a send button labelled
 * with the order total. onCreate stores a new DatabaseHelper in AppState.factorDatabase, loads the
 * rows into items for FactorAdapter, and sums price times count over every stored row for the
 * button. Each row gets delete, increment and decrement listeners; bindFactorRow then refreshes
 * one row's sum from the stored quantity and rebuilds the whole total from the database. The total
 * field is shared state that onCreate and bindFactorRow both rebuild from zero, and sendButton
 * must be assigned before bindFactorRow runs.
 */
package ir.torlario.bazarkhodro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.FactorItem;
import app.listeners.DecrementFactorClickListener;
import app.listeners.FactorAddressClick;
import app.listeners.FactorDeleteClickListener;
import app.listeners.FactorSubmitClick;
import app.listeners.IncrementFactorClickListener;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

public class Activity_Factor extends AppCompatActivity {

    public AppUtils helper = new AppUtils();
    public Context context = this;
    public ArrayList<FactorItem> items = new ArrayList<>();
    public String note = "";
    /**
     * Sum of price × count over all stored rows. onCreate and bindFactorRow each rebuild it from
     * zero; neither adjusts it.
     */
    public int total = 0;

    public static final int DEFAULT_VALUE = 0;

    public FontTextView sendButton;
    public FontTextView addressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factor);
        // The helper is also stored in AppState.factorDatabase, which the code below and
        // bindFactorRow read. It must be set before any row is bound.
        DatabaseHelper db = AppState.factorDatabase = new DatabaseHelper(context);
        total = DEFAULT_VALUE;
        // items feeds the adapter; the size check and the sum below call getFactors again instead
        // of reusing this list.
        items = db.getFactors();
        //setup list of factor items
        AnimatedRecyclerView rec_factor = findViewById(R.id.list_factor);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the normal, non-reversed order.
        rec_factor.setLayoutManager(new LinearLayoutManager(context, 1, false));
        rec_factor.scheduleLayoutAnimation();
        FactorAdapter adapter = new FactorAdapter(context, items);
        rec_factor.setAdapter(adapter);
        FontTextView txt_support = findViewById(R.id.txt_support);
        txt_support.setText(helper.getCityName(9));
        sendButton = findViewById(R.id.txt_sendtoserver);
        if (AppState.factorDatabase.getFactors().size() == 0) {
            // INVISIBLE hides the button for an empty order but keeps its layout space; its label
            // is still set below.
            sendButton.setVisibility(View.INVISIBLE);
        }
        ArrayList<FactorItem> factors = AppState.factorDatabase.getFactors();
        for (int i = 0; i < factors.size(); i++) {
            // Example: rows of 2 × 15000 and 1 × 5000 give 30000 + 5000 = 35000.
            total += factors.get(i).count * factors.get(i).price;
        }
        // The label joins a fixed prefix, the formatted total and the currency word; bindFactorRow
        // builds the same text, so a change here must also be made there.
        sendButton.setText(new StringBuilder().append(" ارسال درخواست ").append(AppUtils.formatPrice("" + total)).append(" تومان ").toString());
        sendButton.setOnClickListener(new FactorSubmitClick(this));
        addressView = findViewById(R.id.txt_address);
        addressView.setOnClickListener(new FactorAddressClick(this));
    }

    // Updates the row's sum from the stored quantity and recomputes the order total.
    public static void bindFactorRow(final Activity_Factor activity, final FactorAdapter.FactorViewHolder holder, ArrayList<FactorItem> items, int position) {
      final TextView sumView = holder.sumView;
      final int price = items.get(position).price;
      final FactorItem item = items.get(position);
      // The quantity is read from the database by pid and uid, not from item.count, so a value a
      // listener has just stored shows even though items is unchanged; the price still comes from
      // the in-memory item.
      final int count = AppState.factorDatabase.getFactorQuantity(item.pid, item.uid);
      // Only the sum text is refreshed here; countView keeps whatever text it had.
      sumView.setText((CharSequence)(AppUtils.formatPrice("" + price * count) + " تومان "));
      final ArrayList<FactorItem> factors = AppState.factorDatabase.getFactors();
      // Reset before summing; otherwise each call would add the full total again on top of the old
      // value.
      activity.total = 0;
      for (int j = 0; j < factors.size(); ++j) {
        activity.total += factors.get(j).price * factors.get(j).count;
      }
      // Uses the activity's sendButton, so this must not run before onCreate has assigned it.
      activity.sendButton.setText((CharSequence)(" ارسال درخواست " + AppUtils.formatPrice("" + activity.total) + " تومان "));
    }

    public void onback(View v) {
        this.onBackPressed();
    }

  public class FactorAdapter extends RecyclerView.Adapter {
      public Activity_Factor activity = Activity_Factor.this;
      public Context context;
      public ArrayList<FactorItem> items = new ArrayList<>();
      public FactorAdapter(Context context, ArrayList<FactorItem> items) {
          this.context = context;
          this.items = items;
      }

      @Override
      public int getItemViewType(int position) {
          // Each position is its own view type, so holders are not recycled between positions.
          return position;
      }

      @Override
      public int getItemCount() {
          return items == null ? 0 : items.size();
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factor, parent, false);
          return new FactorViewHolder(v);
      }

      @Override
      public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
          FactorViewHolder h = (FactorViewHolder) holder;
          h.titleView.setText(items.get(position).title);
          h.priceView.setText((CharSequence) (AppUtils.formatPrice("" + items.get(position).price) + " تومان "));
          h.countView.setText((CharSequence) (AppUtils.toPersianDigits("" + items.get(position).count) + " عدد "));
          // At bind time the sum uses the count held in items, unlike bindFactorRow, which reads
          // the stored quantity. Example: price 15000 and count 2 give 30000.
          h.sumView.setText((CharSequence) (AppUtils.formatPrice("" + items.get(position).price * items.get(position).count) + " تومان "));
          // Each listener gets the adapter, the row position and the holder, so it can reach the
          // activity, the list and this row's views.
          h.deleteButton.setOnClickListener(new FactorDeleteClickListener(this, position, h));
          h.plusButton.setOnClickListener(new IncrementFactorClickListener(this, position, h));
          h.minusButton.setOnClickListener(new DecrementFactorClickListener(this, position, h));
      }

      public class FactorViewHolder extends RecyclerView.ViewHolder {
        public FontTextView_bold titleView;
        public FontTextView countView;
        public FontTextView priceView;
        public FontTextView sumView;
        public FontTextView deleteButton;
        public ImageView plusButton;
        public ImageView minusButton;

        public FactorViewHolder(View itemView) {
            super(itemView);
            this.titleView = (FontTextView_bold)itemView.findViewById(R.id.txt_title);
            this.countView = (FontTextView)itemView.findViewById(R.id.txt_count);
            this.priceView = (FontTextView)itemView.findViewById(R.id.txt_price);
            this.sumView = (FontTextView)itemView.findViewById(R.id.txt_sumitem);
            this.deleteButton = (FontTextView)itemView.findViewById(R.id.txt_delete);
            this.plusButton = (ImageView)itemView.findViewById(R.id.img_plus);
            this.minusButton = (ImageView)itemView.findViewById(R.id.img_minus);
        }
      }
    }
}
