/*
 * Opens a quick-buy screen. When the device is online, it posts a data request behind a progress
 * dialog the user cannot dismiss, and it loads a banner image with Picasso whether or not the
 * device is online. The response and error handlers are built with this activity and the dialog,
 * so results come back through them rather than through this class. An AdapterView selection is
 * tracked in selectedItem through onItemSelected, and SheetAdapter lists IdName rows in a bottom
 * sheet, each row passing its click to ListItemSelectListener.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BuyExpressErrorHandler;
import app.listeners.BrandCarRequest2;
import app.listeners.CarBrandResponseHandler;
import app.listeners.ListItemSelectListener;
import app.model.IdName;
import app.util.AppState;
import app.util.AppUtils;




import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

public class Activity_buyexpress extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public FontTextView titleView, subtitleView;
    public EditText plateFirstInput, plateSecondInput, plateThirdInput, nameInput, descriptionInput, addressInput, kilometerInput;

    public AppUtils utils = new AppUtils();
    public Context context = this;

    /**
     * Starts equal to letters[0], so a value read before any selection still holds an entry of
     * that array; onItemSelected replaces it with the chosen item's text.
     */
    public String selectedItem = "\u0628";
    public String[] letters = {"\u0628", "\u067e", "\u062a", "\u062c", "\u062f", "\u0633", "\u0635", "\u0637", "\u0642",
            "\u06a9", "\u0639", "\u0644", "\u0645", "\u0646", "\u0648", "\u0647", "\u06cc"};
    public ArrayList<IdName> sheets = new ArrayList<>();
    public static final int defaultIndex = 0;
    /**
     * All three start at defaultIndex, which is 0; nothing in this class changes them.
     */
    public int firstIndex = defaultIndex, secondIndex = defaultIndex, thirdIndex = defaultIndex;
    public String searchText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyexpress);

        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progress = new ProgressDialog(context);
            // Not cancelable, so the back key cannot dismiss it. The dialog is handed only to the
            // two handlers, and nothing in this class dismisses it.
            progress.setCancelable(false);
            progress.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            progress.show();
            // Request method 1 is Volley's POST; the handlers get this activity and the same
            // progress dialog.
            Request stringRequest = new BrandCarRequest2(
                    this,
                    1, "https://carmarket.example/jeyci/api/getdata.php",
                    new CarBrandResponseHandler(this, progress),
                    new BuyExpressErrorHandler(this, progress)
            );
            // 10000 ms timeout, one retry, backoff multiplier 1.0: Volley adds timeout ×
            // multiplier on a retry, so the second try waits 10000 + 10000 × 1.0 = 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            // All screens share one request queue through the holder's getInstance.
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            utils.showToast(context, "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
        }

        String imgPath = "https://carmarket.example/jeyci/api/images/banner_buyexplress.jpg";
        ImageView imgViewer = findViewById(R.id.image_img);
        // Runs even when the network check failed; with a null callback, load failures are not
        // reported here.
        Picasso.with(context).load(imgPath).into(imgViewer, null);
    }

    public void onback(View view)
    {
        onBackPressed();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the item's toString, so the value is the text shown in the list, not its
        // position.
        selectedItem = adapterView.getItemAtPosition(position).toString();
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.ItemViewHolder> {
        /**
         * Reference to the outer activity, reachable by the row click listener because it receives
         * this adapter.
         */
        public Activity_buyexpress activity = Activity_buyexpress.this;
        public ArrayList<IdName> items = new ArrayList<>();
        public FontTextView title;
        public BottomSheetDialog dialog;

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView never reuses a holder from one
            // row for another and every row gets its own view.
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
            // The listener gets this adapter and the row position, which gives it access to items,
            // title, dialog and activity.
            holder.itemLayout.setOnClickListener(new ListItemSelectListener(this, position));
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // A null list passed to the constructor gives an empty list rather than an exception.
            return items == null ? 0 : items.size();
        }

        /**
         * context is not stored; items is kept by reference, so changes the caller makes to that
         * list appear after a notify call.
         */
        public SheetAdapter(Context context, ArrayList<IdName> items, FontTextView title, BottomSheetDialog dialog){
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
}
