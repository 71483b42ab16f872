/*
 * Shows inspection options and prices for the advert named in the intent. onCreate reads the
 * advert id, group, price and title extras and sets the heading. When the network is up, it shows
 * a blocking progress dialog and queues a POST request whose response and error both go to
 * listeners given that dialog. bindViews fills the view fields, hides the first two items for low
 * prices or group 10, writes the prices of items 3 and 4, and attaches one listener to each item
 * and button. ItemsAdapter lists NamedCount entries as price rows and holds a bottom-sheet dialog.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;



import app.listeners.CarSelectClickListener;
import app.model.NamedCount;
import app.listeners.KarshenasyPriceClickListener;
import app.listeners.KarshenasyItemClickListener;
import app.listeners.PriceToggleClickListener;
import app.listeners.SubmitAdClickListener;
import app.listeners.FinishActivityListener;
import app.listeners.KarshenasySelectListener;
import app.util.AppState;
import app.util.AppUtils;
import app.listeners.ColorListListener;
import app.listeners.KarshenasyPriceErrorListener;
import app.listeners.KarshenasyPriceRequest;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Activity_karshenasy extends AppCompatActivity {
    public AppUtils utils= new AppUtils();
    public Context context=this;
    /**
     * Both ids default to 0 when the intent lacks "aid" or "group".
     */
    public int articleId=0;
    public int groupId=0;
    /**
     * Raw string from the "price" extra; bindViews parses it as an int, so it must be a valid
     * integer string or parseInt throws NumberFormatException.
     */
    public String price;
    public int itemCount=0;
    public FontTextView priceItem1View;
    public FontTextView priceItem2View;
    public FontTextView nameItem1View;
    public FontTextView  nameItem2View;
    public Double firstAmount;
    public Double secondAmount;
    public String[]prices={"","","",""};
    public String[]names={"",""};
    public ArrayList<NamedCount> items= new ArrayList<NamedCount>();
    public ArrayList<NamedCount> selectedItems= new ArrayList<NamedCount>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karshenasy);
        articleId=getIntent().getIntExtra("aid",0);
        groupId=getIntent().getIntExtra("group",0);
        price=getIntent().getStringExtra("price");
        String title=getIntent().getStringExtra("title");
        ((FontTextView)findViewById(R.id.txt_title)).setText("در خواست کارشناسی برای "+title);
        if(utils.isNetworkAvailable(context)){
            // The user cannot cancel the dialog, so it stays up until code dismisses it; the
            // response and error listeners both receive it.
            ProgressDialog    progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            // POST request (method 1)
            KarshenasyPriceRequest colorListRequest=new KarshenasyPriceRequest(this,1, "https://app-server.example/api/getdata.php"
                    , new ColorListListener(Activity_karshenasy.this,progressDialog)
                    , new KarshenasyPriceErrorListener(Activity_karshenasy.this,progressDialog));
            // Example: the first attempt times out after 10000 ms, and the single retry then gets
            // 10000 + 10000 × 1 = 20000 ms before the error listener is called.
            colorListRequest.setRetryPolicy(new DefaultRetryPolicy(10000,1,1F));
            // The request goes on the shared queue, so the response arrives after onCreate has
            // returned.
            RequestQueueHolder.getInstance(context).add(colorListRequest);
        }
        else
            utils.showToast(context,"\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn);
    }


    /**
     * Static, and takes the activity explicitly; it needs the layout already set and price holding
     * an integer string. Example: price "5" hides items 1 and 2, and groupId 10 hides them
     * whatever the price.
     */
    public static void bindViews(Activity_karshenasy activity){

        activity.priceItem1View = (FontTextView)activity.findViewById(R.id.txt_price_item1);
        activity.priceItem2View = (FontTextView)activity.findViewById(R.id.txt_price_item2);
        activity.nameItem1View = (FontTextView)activity.findViewById(R.id.txt_namekarshenas_item1);
        activity.nameItem2View = (FontTextView)activity.findViewById(R.id.txt_namekarshenas_item2);
        if(Integer.parseInt(activity.price)<10){
            activity.findViewById(R.id.item1).setVisibility(View.GONE);
            activity.findViewById(R.id.item2).setVisibility(View.GONE);
        }
        if(activity.groupId==10){
            activity.findViewById(R.id.item1).setVisibility(View.GONE);
            activity.findViewById(R.id.item2).setVisibility(View.GONE);
        }
        ((FontTextView)activity.findViewById(R.id.txt_price_item3)).setText(AppUtils.formatPrice(""+activity.utils.getCityName(11))+"  تومان ");
        ((FontTextView)activity.findViewById(R.id.txt_price_item4)).setText(AppUtils.formatPrice(""+activity.utils.getCityName(12))+"  تومان ");
        // click listeners for the four items and the pay and cancel buttons
        activity.findViewById(R.id.item1).setOnClickListener(new CarSelectClickListener(activity));
        activity.findViewById(R.id.item2).setOnClickListener(new KarshenasyPriceClickListener(activity));
        activity.findViewById(R.id.item3).setOnClickListener(new KarshenasyItemClickListener(activity));
        activity.findViewById(R.id.item4).setOnClickListener(new PriceToggleClickListener(activity));
        activity.findViewById(R.id.txt_btnpardakht).setOnClickListener(new SubmitAdClickListener(activity));
        activity.findViewById(R.id.txt_cancel).setOnClickListener(new FinishActivityListener(activity));

    }
    /**
     * Public with a single View parameter, the shape an android:onClick layout attribute requires;
     * it acts as the back button.
     */
    public void onback(View anchor){
        onBackPressed();
    }

    /**
     * An inner class rather than a static one, so each adapter keeps the activity it was created
     * in and exposes it as activity.
     */
    public class ItemsAdapter extends RecyclerView.Adapter {
        public ArrayList<NamedCount> items = new ArrayList<>();
        public BottomSheetDialog dialog;
        public int mode;
        public Activity_karshenasy activity = Activity_karshenasy.this;
        /**
         * Keeps a reference to the caller's list, not a copy, so later changes to that list show
         * up after a notify call.
         */
        public ItemsAdapter(Context context, ArrayList<NamedCount> items, BottomSheetDialog dialog,int mode) {
            this.items = items;
            this.mode=mode;
            this.dialog = dialog;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position returns a distinct value. onCreateViewHolder ignores viewType and always inflates
            // item_sheets.
            return position;
        }
        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // Example: an entry named "X" with count 250000 shows "X - 250000" followed by the
            // toman unit; count is printed raw, without formatPrice.
            holder.titleView.setText(items.get(position).name+" - "+items.get(position).count +" تومان ");
            // Each bind attaches a new listener carrying this adapter and the row position.
            holder.itemLayout.setOnClickListener(new KarshenasySelectListener(this,position));

        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p,int viewType) {

            View v =LayoutInflater.from(p.getContext()).inflate(R.layout.item_sheets, p,false);
            return new ItemViewHolder(v);
        }
        /**
         * Caches the title and the clickable container found in item_sheets, so binding needs no
         * view lookups.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public LinearLayout itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);

                titleView = (FontTextView) itemView.findViewById(R.id.txt_title);
                itemLayout=(LinearLayout) itemView.findViewById(R.id.item);


            }

        }
    }

}
