/*
 * Opens a screen that, when a network connection exists, shows a non-cancelable progress dialog
 * and queues a BrandListRequest. Its callback and error listener both receive this activity and
 * that dialog. SheetAdapter lists IdName entries in a bottom sheet and passes itself and the row
 * index to AlertItemClickListener; it also holds the header view and the dialog for that listener.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import app.util.LayoutUtil;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;




import app.model.IdName;
import app.listeners.AlertBrandsCallback;
import app.listeners.AlertErrorListener;
import app.listeners.AlertItemClickListener;
import app.listeners.BrandListRequest;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Activity_alert extends AppCompatActivity
{

    public static final int INITIAL_COUNT = 0;
    public FontTextView typeCarView;
    public AppUtils utils = new AppUtils();
    public Context context = this;
    public ArrayList<IdName> items = new ArrayList<>();
    public int selectedPosition = 0, selectedIndex = 0, lastIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        // Without a network connection only a toast is shown and no request is queued, so the
        // screen gets no brand data.
        if(utils.isNetworkAvailable(context))
        {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();
            // 10 second timeout with one retry, matching the advert list screen.
            Request request = new BrandListRequest(this, 1, "https://carmarket.example/service/api/getdata.php", new AlertBrandsCallback(this, progressDialog), new AlertErrorListener(this, progressDialog));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            RequestQueueHolder.getInstance(context).add(request);
        }
        else
        {
            utils.showToast(context,"اتصال اینترنت خود را بررسی کنید",AppState.activeStateOn);
        }
        // Looked up after queuing. Volley delivers responses on the main thread, so the callback
        // cannot run before onCreate returns and this field is set.
        typeCarView = findViewById(R.id.txt_typecar);
    }

    public void onback(View view)
    {
        onBackPressed();

    }


    /**
     * Binds each IdName into an item_sheets row and keeps the header view and the bottom sheet for
     * the click listener.
     */
    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetViewHolder> {

        public class SheetViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public SheetViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                itemLayout = itemView.findViewById(R.id.item);
            }
        }

        public Activity_alert activity = Activity_alert.this;
        public ArrayList<IdName> items = new ArrayList<>();
        public FontTextView headerView;
        public BottomSheetDialog dialog;

        public SheetAdapter(Context context, ArrayList<IdName> items, FontTextView headerView, BottomSheetDialog dialog) {
            this.items = items;
            this.headerView = headerView;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a holder only for the
            // same row.
            return position;
        }

        @Override
        public void onBindViewHolder(final SheetViewHolder holder, final int i) {
            holder.titleView.setText(items.get(i).name);
            holder.itemLayout.setOnClickListener(new AlertItemClickListener(this,i));

        }

        @Override
        public SheetViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View item = LayoutUtil.inflate(parent, R.layout.item_sheets, parent, false);
            SheetViewHolder h = new SheetViewHolder(item);
            return h;
        }
    }

}
