/*
 * Shows a screen that requests the news list from the server and runs a horizontal price banner
 * that scrolls by itself. When the network is up, onCreate sends a POST through the shared Volley
 * queue and hands a progress dialog to the response and error listeners. The banner is set up
 * whether or not the request was sent, and it is fed from AppState.cars. A runnable on the
 * main-thread handler nudges the banner every 130 ms, starting after 3 s, until onDestroy clears
 * the handler. NewsAdapter binds news rows with Picasso images and a click listener per position,
 * and BannerAdapter colours each price change by its sign.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.squareup.picasso.Picasso;

import app.listeners.AutoScrollListener;
import app.listeners.NewsErrorListener;
import app.listeners.NewsItemClickListener;
import app.listeners.NewsListRequest;
import app.listeners.NewsResponseListener;
import app.model.BannerItem;
import app.model.NewsItem;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_listNews extends AppCompatActivity {


    /**
     * Instance helper used for the network check and toasts; the static formatting calls go
     * through the AppUtils class directly.
     */
    public AppUtils helper= new AppUtils();
    /**
     * Refers to the activity itself and is assigned at construction, before onCreate runs; it is
     * the context given to the dialog, the adapters and the request queue.
     */
    public Context context= this;

    /**
     * Set in onCreate before the scroll runnable is first posted; the runnable reads it on every
     * tick, so posting the runnable earlier would find it null.
     */
    public RecyclerView bannerView;

    public ArrayList<NewsItem> newsList= new ArrayList<>();


    /**
     * Bound to the main looper so the banner runnable runs on the UI thread, where the
     * RecyclerView may be scrolled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Moves the banner a few pixels and reschedules itself.
    public final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A negative dx scrolls left, and with the reversed horizontal layout later items sit
            // on the left, so the banner moves toward them; at 10 px per 130 ms that is about 77
            // px a second.
            bannerView.smoothScrollBy(-10, 0);
            // Reposting itself makes the loop endless; only removing the handler's callbacks stops
            // it.
            handler.postDelayed(this, 130);
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_news);

        // Without a connection no dialog or request is made and only a toast is shown, but the
        // banner below is still set up.
        if(helper.isNetworkAvailable(context)) {

            ProgressDialog pd=new ProgressDialog(context);
            // The user cannot close the dialog, and after this block only the two listeners that
            // receive it hold a reference to it.
            pd.setCancelable(false);
            pd.setMessage("\u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
            pd.show();


            // Both listeners get this activity and the dialog, so the outcome of the request is
            // handled by them rather than here.
            Request rq = new NewsListRequest(Activity_listNews.this, Request.Method.POST, "https://cars.example/api/getdata.php", new NewsResponseListener(Activity_listNews.this, pd), new NewsErrorListener(Activity_listNews.this, pd));
            // Volley's DefaultRetryPolicy with a 10 s first timeout, one retry and multiplier 1:
            // the retry's timeout grows by 10000 × 1 to 20 s, and a second timeout goes to the
            // error listener.
            rq.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
            // Queued on the shared queue, so onCreate continues at once; Volley delivers the
            // response later on the main thread.
            RequestQueueHolder.getInstance(context).add(rq);
        }else
            helper.showToast(context,"\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f", AppState.activeStateOn );


        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        bannerView= findViewById(R.id.rec_banner);
        // Reverse layout places position 0 at the right end of the row.
        linearLayoutManager.setReverseLayout(true);
        bannerView.setLayoutManager(linearLayoutManager);
        // The constructor keeps the AppState.cars list itself, so later changes to that list show
        // only after the adapter is notified.
        BannerAdapter adapter=new BannerAdapter(context,AppState.cars);
        bannerView.setAdapter(adapter);
        bannerView.addOnScrollListener(new AutoScrollListener(Activity_listNews.this,linearLayoutManager,adapter));
        // The first tick waits 3 s; after that scrollRunnable reschedules itself every 130 ms.
        handler.postDelayed(scrollRunnable, 3000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner loop and a queued banner reset would otherwise keep running on this screen.
        handler.removeCallbacksAndMessages(null);
    }

    public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder>
    {
        public Context context;
        /**
         * Replaced by the constructor argument; getItemCount treats a null list as empty.
         */
        public List<BannerItem> items= new ArrayList<>();

        public class BannerViewHolder extends RecyclerView.ViewHolder
        {
            public FontTextView type,model,changePrice,update,price;
            public ImageView image;

            public BannerViewHolder(View view)
            {
                super(view);

                type= view.findViewById(R.id.txt_type);
                model= view.findViewById(R.id.txt_model);
                price= view.findViewById(R.id.txt_price);
                changePrice= view.findViewById(R.id.txt_changeprice);
                update= view.findViewById(R.id.txt_update);
                image= view.findViewById(R.id.img_change);


            }


        }
        public BannerAdapter(Context ctx, List<BannerItem> items)
        {
            context= ctx;
            this.items= items;
        }

        @Override
        public BannerAdapter.BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
        {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only for layout parameters.
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textbanner,viewGroup,false);
            return new BannerAdapter.BannerViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(BannerAdapter.BannerViewHolder holder, @SuppressLint("RecyclerView") int position)
        {
            holder.type.setText(items.get(position).type);
            // The model and a fixed label come first, then the year, which is converted to Persian
            // digits.
            holder.model.setText(items.get(position).model + " " + "مدل " + AppUtils.toPersianDigits(items.get(position).year + ""));
            // The price is turned into a String first, so formatPrice receives text, not a number.
            holder.price.setText(AppUtils.formatPrice(items.get(position).price + ""));

            // A negative change gets red and the down icon; zero and positive values first get
            // green and the up icon, and zero is then overridden below.
            if(items.get(position).change<0){
                holder.changePrice.setTextColor(context.getResources().getColor(R.color.red));
                holder.image.setImageResource(R.drawable.menu_down);
            }
            else{
                holder.changePrice.setTextColor(context.getResources().getColor(R.color.green));
                holder.image.setImageResource(R.drawable.menu_up);
            }
            // Reset on every bind because holders are reused: a row hidden for a zero change must
            // show its icon again when rebound to a nonzero one. For change 0 the check below
            // turns the text black and hides the icon; for -2 the text stays red with the down
            // icon.
            holder.image.setVisibility(View.VISIBLE);
            if(items.get(position).change==0){
                holder.changePrice.setTextColor(context.getResources().getColor(R.color.black));
                holder.image.setVisibility(View.INVISIBLE);
            }

            // Shows the change value followed by " % "; for change 3 the text is 3 in Persian
            // digits and then the percent sign.
            holder.changePrice.setText(AppUtils.toPersianDigits(items.get(position).change + "") + " % ");
            // The separator is appended before conversion, so toPersianDigits receives both the
            // time and the " | " suffix.
            holder.update.setText(" آخرین بروزرسانی " + AppUtils.toPersianDigits(items.get(position).updateTime + "" + " | "));

        }

        @Override
        public int getItemCount()
        {
            return items==null ? 0 : items.size();
        }
    }

    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder>
    {
        public Context context;
        public ArrayList<NewsItem> items= new ArrayList<>();

        // Every position gets its own view type.
        @Override
        public int getItemViewType(int position) {
            // RecyclerView pools holders by view type, so a holder here is reused only for its own
            // position, and each position inflates its own row the first time it is shown.
            return position;
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder
        {
            public FontTextView title,descript,date;
            public ImageView image;
            public LinearLayout item;
            public NewsViewHolder(View itemView)
            {
                super(itemView);

                title= itemView.findViewById(R.id.txt_title);
                descript= itemView.findViewById(R.id.txt_descript);
                date= itemView.findViewById(R.id.txt_date);
                image= itemView.findViewById(R.id.img_image);
                item=itemView.findViewById(R.id.item);

            }
        }

        public NewsAdapter(Context ctx, ArrayList<NewsItem>  items)
        {
            context= ctx;
            this.items= items;
        }

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_listnews,viewGroup,false);
            return new NewsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {
            // Picasso.with hands back the shared Picasso instance for the context, so calling it
            // on every bind does not build a new loader.
            Picasso picasso= Picasso.with(context);
            // The item's images value is appended to the base URL as it stands; the null callback
            // means success or failure of the load is not reported.
            picasso.load("https://cars.example/api/images/" + items.get(position).images).into((holder).image,null);

            holder.title.setText(items.get(position).title );
            holder.descript.setText(AppUtils.toPersianDigits(items.get(position).description ));
            holder.date.setText(AppUtils.toPersianDigits(items.get(position).date));


            // The position is fixed when the row is bound, and the listener also gets this
            // adapter.
            holder.item.setOnClickListener(
                    new NewsItemClickListener(this,position));

        }

        @Override
        public int getItemCount() {
            return items==null ? 0 : items.size() ;
        }


    }


    /**
     * Has the (View) signature that a layout's android:onClick attribute requires, and acts like
     * the back button.
     */
    public void onback(View view) {
        onBackPressed();
    }
}
