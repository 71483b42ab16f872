/*
 * Drives the wash booking screen by posting requests to one endpoint and letting listener classes
 * built with this activity carry the answers back. onDateSet is the picker callback. It stores the
 * picked day, shows it with Persian digits, converts it with JalaliConverter into selectedDate,
 * and requests slots for that value. Three adapters render bottom-sheet lists. Each row passes its
 * position to a different click listener. DateSelection turns the stored day into display text.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CarBrandSelectListener;
import app.listeners.CarSelectClickListener2;
import app.listeners.CarWashErrorListener;
import app.listeners.CarWashListResponse;
import app.listeners.CarvashDataResponseListener;
import app.listeners.CarvashDialogClickListener;
import app.listeners.CarvashSettingsErrorListener;
import app.listeners.CarvashSettingsRequest;
import app.listeners.TimeFromDateRequest;
import app.model.CarvashItem;
import app.model.IdName;
import app.model.MarketItem;
import app.model.Slider;
import app.util.AppState;
import app.util.AppUtils;



import ir.torlario.bazarkhodro.Utils.FontTextView;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import k.a.a.JalaliConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Wash booking screen: loads settings on open, then loads time slots for each date the user picks
 * in onDateSet().
 */
public class Activity_carvash extends AppCompatActivity implements DateSetListener {

    public static final int defaultIndex = 0;
    public FontTextView dateText;
    public EditText nameInput, plateInput;
    /**
     * Lists the adapters and listeners can work with. Nothing in this class adds to them, so their
     * contents come from code outside it.
     */
    public ArrayList<IdName> items = new ArrayList<>();
    public ArrayList<CarvashItem> slots = new ArrayList<>();
    public ArrayList<MarketItem> reservations = new ArrayList<>();
    public ArrayList<Slider> services = new ArrayList<>();

    /**
     * onDateSet writes the picked day, month and year through this field, so it must be assigned
     * before the first date arrives.
     */
    public DateSelection dateSelection;
    /**
     * selectedDate holds the converted date as hyphen-joined numbers and is sent with the slot
     * request; selectedTime and pendingSlot are not written in this class.
     */
    public String selectedTime, selectedDate, pendingSlot;

    public AppUtils utils = new AppUtils();
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carvash);


        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            // Not cancelable, so the user cannot back out while the settings load; the dialog goes
            // only to the two listeners.
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            // Method 1 is Volley's POST; the settings answer reaches CarvashDataResponseListener
            // and a failure reaches CarvashSettingsErrorListener.
            Request stringRequest = new CarvashSettingsRequest(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new CarvashDataResponseListener(this, progress),
                    new CarvashSettingsErrorListener(this, progress)
            );
            // One retry: the first try waits 10000 ms, and the retry waits 10000 + 10000 × 1.0 =
            // 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            // Offline, no settings are requested and the screen stays open with what the layout
            // shows.
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }

    }

    public void onback(View view)
    {
        onBackPressed();
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        /**
         * Reference to the outer activity, reachable by CarBrandSelectListener through this
         * adapter.
         */
        public Activity_carvash activity = Activity_carvash.this;
        public ArrayList<CarvashItem> items = new ArrayList<>();
        public FontTextView title;
        public BottomSheetDialog dialog;

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {

            // Rows show CarvashItem.title; a click hands this adapter and the position to
            // CarBrandSelectListener.
            holder.titleView.setText(items.get(position).title);
            holder.itemLayout.setOnClickListener(new CarBrandSelectListener(this, position));
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position, so holders are never shared between rows.
            return position;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return items == null ? 0 : items.size();
        }

        /**
         * context is not stored; the list is kept by reference, not copied.
         */
        public CategoryAdapter(Context context, ArrayList<CarvashItem> items, FontTextView title, BottomSheetDialog dialog){
            this.items = items;
            this.title = title;
            this.dialog = dialog;
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public CategoryViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.txt_title);
                itemLayout = v.findViewById(R.id.item);

            }
        }

    }

    public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
        /**
         * Unlike CategoryAdapter and SlotAdapter, this adapter keeps no activity reference; its
         * click listener only reaches it through the adapter.
         */
        public ArrayList<IdName> items = new ArrayList<>();
        public FontTextView title;
        public BottomSheetDialog dialog;

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            return new ItemViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).name);
            // The listener receives this adapter and the row position.
            holder.itemLayout.setOnClickListener(new CarvashDialogClickListener(this, position));
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * The context and btn_ok arguments are not stored. Only the list, title and dialog
         * are kept.
         */
        public ItemListAdapter(Context context, ArrayList<IdName> items, FontTextView title, String btn_ok, BottomSheetDialog dialog){
            this.items = items;
            this.title = title;
            this.dialog = dialog;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public ItemViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.txt_title);
                itemLayout = v.findViewById(R.id.item);

            }
        }

    }

    public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.SlotViewHolder> {
        public Activity_carvash activity = Activity_carvash.this;
        public ArrayList<MarketItem> slots = new ArrayList<>();
        public FontTextView title;
        public BottomSheetDialog dialog;
        /**
         * Kept because onBindViewHolder needs it to look up the red colour, so callers must pass a
         * non-null context.
         */
        public Context context;

        @Override
        public SlotViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            return new SlotViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SlotViewHolder holder, final int position) {

            // status 1 marks a free slot; anything else is shown as reserved
            if (slots.get(position).status == 1) {
                holder.titleView.setText(slots.get(position).title);
            } else {
                holder.titleView.setText("\u0631\u0632\u0631\u0648 \u0634\u062f\u0647");
                // The colour is set only in this branch. Because every position has its own view
                // type, a holder bound here is not rebound for a different row.
                holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
            }
            // Reserved rows get a click listener too, so CarSelectClickListener2 receives every
            // position whatever its status.
            holder.itemLayout.setOnClickListener(new CarSelectClickListener2(this, position));
        }

        @Override
        public int getItemViewType(int position) {
            // Per-position view type, as in the other adapters.
            return position;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return slots == null ? 0 : slots.size();
        }

        /**
         * Unlike the other adapters, this one stores the context because binding reads a colour
         * from it.
         */
        public SlotAdapter(Context context, ArrayList<MarketItem> slots, FontTextView title, BottomSheetDialog dialog){
            this.context = context;
            this.slots = slots;
            this.title = title;
            this.dialog = dialog;
        }

        public class SlotViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public SlotViewHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.txt_title);
                itemLayout = v.findViewById(R.id.item);

            }
        }

    }

    public class DateSelection extends DateItem {
        /**
         * Reads year, month and day back from DateItem, so the text reflects the most recent
         * setDay, setYear and setMonth calls made in onDateSet.
         */
        public String formatDate(){
            getCalendar();
            // Locale.US keeps the digits ASCII on every device. Conversion for display happens
            // only through toPersianDigits. The output order is year/month/day with no zero padding.
            return String.format(Locale.US, "%d/%d/%d", getYear(), getMonth(), getDay());
        }
    }

    @Override
    public void onDateSet(int tag, Calendar calendar, int day, int month, int year) {
        // formatDate shows year/month/day: with day 9, year 7 and month 5 it gives "7/5/9".
        dateSelection.setDay(day);
        dateSelection.setYear(year);
        dateSelection.setMonth(month);
        // Logged at error level under the tag dev=>; the same string is built again for the label.
        Log.e("dev=>", dateSelection.formatDate());
        ((FontTextView) findViewById(R.id.txt_date)).setText(AppUtils.toPersianDigits(dateSelection.formatDate()));
        JalaliConverter converter = new JalaliConverter();
        // The converter returns three numbers that are joined in index order with hyphens; for
        // example {1, 2, 3} becomes "1-2-3".
        int[] date = converter.convert(year, month, day);
        Log.e("tracer=>date ", date[0] + "-" + date[1] + "-" + date[2]);
        // Assigned before the network check, so selectedDate and the label change even when no
        // slot request is sent.
        selectedDate = date[0] + "-" + date[1] + "-" + date[2];
        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            // Each date pick sends a new request carrying selectedDate. Nothing here cancels an
            // earlier one, so an answer for an older pick can still arrive after a newer pick.
            Request stringRequest = new TimeFromDateRequest(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new CarWashListResponse(this, progress),
                    new CarWashErrorListener(this, progress),
                    selectedDate
            );
            // Same policy as the settings request: 10000 ms, then 20000 ms on the single retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            // Offline, the picked date stays shown but no slots are loaded for it.
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }
    }
}
