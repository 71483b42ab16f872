package ir.torlario.bazarkhodro;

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
import app.listeners.CarvashErrorListener2;
import app.listeners.CarvashSettingsRequest;
import app.listeners.TimeFromDateRequest;
import app.model.CarvashItem;
import app.model.IdName;
import app.model.MarketItem;
import app.model.Slider;
import app.util.AppState;
import app.util.AppUtils;

import c.b.a.j_2;

import d.c.c.f_2;
import d.c.c.o;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wash booking screen: loads settings on open, then loads time slots for each date the user picks
 * in d().
 */
public class Activity_carvash extends j_2 implements d.b.a.e.b_2 {

    public static final int defaultIndex = 0;
    public FontTextView dateView;
    public EditText input_name, input_plate;
    public ArrayList<IdName> items = new ArrayList<>();
    public ArrayList<CarvashItem> slots = new ArrayList<>();
    public ArrayList<MarketItem> reserves = new ArrayList<>();
    public ArrayList<Slider> hizmats = new ArrayList<>();

    public DateSelection Persian;
    public String selectedTime, selectedDate, pendingClock;

    public AppUtils utils = new AppUtils();
    /**
     * Holds the activity itself. It is only used from onCreate on, after the activity has a base
     * context.
     */
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carvash);


        // When offline, no request is sent and no dialog is shown. Only the toast appears.
        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            // The dialog cannot be dismissed with back. It is handed to both the response and the
            // error handler, and nothing else here dismisses it.
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            o stringRequest = new CarvashSettingsRequest(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new CarvashDataResponseListener(this, progress),
                    new CarvashErrorListener2(this, progress)
            );
            // These values are assigned before the request is passed on in the next line.
            stringRequest.m = new f_2(10000, 1, 1.0F);
            c.y.a_2.X(context).a(stringRequest);
        } else {
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }

    }

    public void onback(View view)
    {
        onBackPressed();
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        public ArrayList<CarvashItem> items = new ArrayList<>();
        public FontTextView title;
        public d.i.b.c.e.d_2 imageTarget;

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = d.c.a.a.a_2.C(parent, R.layout.item_sheets, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, final int position) {

            holder.titleView.setText(items.get(position).name);
            holder.itemLayout.setOnClickListener(new CarBrandSelectListener(this, position));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are never shared between rows.
            return position;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list shows as an empty list.
            return items == null ? 0 : items.size();
        }

        /**
         * The context argument is not stored. The list is kept by reference.
         */
        public CategoryAdapter(Context context, ArrayList<CarvashItem> items, FontTextView title, d.i.b.c.e.d_2 imageTarget){
            this.items = items;
            this.title = title;
            this.imageTarget = imageTarget;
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
        public ArrayList<IdName> items = new ArrayList<>();
        public FontTextView title;
        public d.i.b.c.e.d_2 imageTarget;

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = d.c.a.a.a_2.C(parent, R.layout.item_sheets, parent, false);
            return new ItemViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            holder.titleView.setText(items.get(position).name);
            holder.itemLayout.setOnClickListener(new CarvashDialogClickListener(this, position));
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * The context and btn_ok arguments are not stored. Only the list, title and imageTarget
         * are kept.
         */
        public ItemListAdapter(Context context, ArrayList<IdName> items, FontTextView title, String btn_ok, d.i.b.c.e.d_2 imageTarget){
            this.items = items;
            this.title = title;
            this.imageTarget = imageTarget;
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
        public ArrayList<MarketItem> slots = new ArrayList<>();
        public FontTextView title;
        public d.i.b.c.e.d_2 imageTarget;
        /**
         * Shadows the activity's own context field. This one is the value passed to the
         * constructor and is used to read the red colour.
         */
        public Context context;

        @Override
        public SlotViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            // create a new view
            View v = d.c.a.a.a_2.C(parent, R.layout.item_sheets, parent, false);
            return new SlotViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SlotViewHolder holder, final int position) {

            // status 1 marks a free slot; anything else is shown as reserved
            if (slots.get(position).status == 1) {
                holder.titleView.setText(slots.get(position).label);
            } else {
                holder.titleView.setText("\u0631\u0632\u0631\u0648 \u0634\u062f\u0647");
                holder.titleView.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.itemLayout.setOnClickListener(new CarSelectClickListener2(this, position));
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is only reused for its own row.
            // The red colour set for a reserved slot is therefore not carried over to a free slot.
            return position;
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return slots == null ? 0 : slots.size();
        }

        public SlotAdapter(Context context, ArrayList<MarketItem> slots, FontTextView title, d.i.b.c.e.d_2 imageTarget){
            // Must be non-null, because onBindViewHolder reads resources from it whenever a slot's
            // status is not 1.
            this.context = context;
            this.slots = slots;
            this.title = title;
            this.imageTarget = imageTarget;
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

    public class DateSelection extends d.b.a.c.a_2 {
        public String formatDate(){
            a();
            // Locale.US keeps the digits ASCII on every device. Conversion for display happens
            // only through toPersianDigits. The output order is b/c/a with no zero padding.
            return String.format(Locale.US, "%d/%d/%d", b, c, a);
        }
    }

    @Override
    public void d(int tag, Calendar calendar, int day, int month, int year) {
        // Field mapping that formatDate depends on: a is the day, b the year, c the month. With
        // a=9, b=7 and c=5, formatDate gives "7/5/9".
        Persian.a = day;
        Persian.b = year;
        Persian.c = month;
        Log.e("dev=>", Persian.formatDate());
        ((FontTextView) findViewById(R.id.txt_date)).setText(AppUtils.toPersianDigits(Persian.formatDate()));
        k.a.a.a_2 converter = new k.a.a.a_2();
        int[] date = converter.g(year, month, day);
        Log.e("tracer=>date ", date[0] + "-" + date[1] + "-" + date[2]);
        // Joins the converter's three values with '-' and no padding. For example, {7, 3, 12}
        // becomes "7-3-12", and this string is sent with the slot request.
        selectedDate = date[0] + "-" + date[1] + "-" + date[2];
        // Every date pick sends a new request with its own dialog. If offline, only the toast
        // appears and selectedDate is still updated.
        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            o stringRequest = new TimeFromDateRequest(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new CarWashListResponse(this, progress),
                    new CarWashErrorListener(this, progress),
                    selectedDate
            );
            stringRequest.m = new f_2(10000, 1, 1.0F);
            c.y.a_2.X(context).a(stringRequest);
        } else {
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }
    }
}
