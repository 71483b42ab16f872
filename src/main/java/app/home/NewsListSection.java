/*
 * Loads the full news list from the server and shows it in a vertical animated list. The
 * constructor shows a spinner and, if a network is available, queues a POST request.
 * NewsResponseListener then fills newsItems and calls setupList to attach the adapter, while
 * NewsErrorListener reports a failure. Both listeners hide the spinner when they finish.
 */
package app.home;

import app.network.RequestQueueHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;


import app.model.NewsItem;

import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class NewsListSection {
    public AppUtils helper = new AppUtils();
    public Context context;
    public View rootView;
    /**
     * Filled by NewsResponseListener, then handed to the list adapter by reference, so the adapter
     * shows this same list.
     */
    public ArrayList<NewsItem> newsItems = new ArrayList<>();
    public AnimatedRecyclerView newsList;

    public NewsListSection(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        newsList = rootView.findViewById(R.id.list_news);

        // The spinner is made visible before the request, and is hidden later by whichever
        // listener finishes, or at once when there is no network.
        View myCustomProgressIndicator = this.rootView.findViewById(R.id.spin_kit);
        myCustomProgressIndicator.setVisibility(View.VISIBLE);
        // With no network, no request is sent: a toast is shown and the spinner hidden.
        if (helper.isNetworkAvailable(context)) {
            NewsRequest stringRequest = new NewsRequest(this, Request.Method.POST, "https://app.example/api/getdata.php",
                    new NewsResponseListener(this, myCustomProgressIndicator),
                    new NewsErrorListener(this, myCustomProgressIndicator));
            // Sets a 10000 ms first timeout, one retry and a backoff of 1.0; in Volley the retry's
            // timeout grows by timeout times backoff, to 20000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
            // The reply comes back later through one of the two listeners; until then the list has
            // no adapter.
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
            myCustomProgressIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after a successful parse. Each call builds a new adapter over the same newsItems
     * list and turns off nested scrolling for the list.
     */
    public static void setupList(NewsListSection section) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(section.context, RecyclerView.VERTICAL, false);
        section.newsList.setLayoutManager(layoutManager);
        section.newsList.scheduleLayoutAnimation();
        // Uses the inner-class creation form, because ListNewsAdapter needs an enclosing
        // NewsListSection.
        section.newsList.setAdapter(section.new ListNewsAdapter(section.context, section.newsItems));
        section.newsList.setNestedScrollingEnabled(false);
    }

    public class ListNewsAdapter extends RecyclerView.Adapter<ListNewsAdapter.ListNewsHolder> {
        public Context context;
        public ArrayList<NewsItem> items = new ArrayList<>();

        public ListNewsAdapter(Context context, ArrayList<NewsItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public ListNewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listnews, parent, false);
            return new ListNewsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ListNewsHolder holder, int position) {
            Picasso manager = Picasso.with(context);
            // Unlike the home adapters, the images value is used whole, with no ☻ split.
            RequestCreator request = manager.load("https://app.example/api/images/" + items.get(position).images);
            request.into(holder.imageView, null);
            holder.titleView.setText(items.get(position).title);
            // The description and date are shown after passing through AppUtils.toPersianDigits.
            holder.descriptionView.setText(AppUtils.toPersianDigits(items.get(position).description));
            holder.dateView.setText(AppUtils.toPersianDigits(items.get(position).date));
            holder.itemLayout.setOnClickListener(new ListNewsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position, so holders are never reused across rows.
            return position;
        }

        public class ListNewsHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public FontTextView titleView, descriptionView, dateView;
            public LinearLayout itemLayout;

            public ListNewsHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                descriptionView = itemView.findViewById(R.id.txt_descript);
                dateView = itemView.findViewById(R.id.txt_date);
                imageView = itemView.findViewById(R.id.img_image);
                itemLayout = itemView.findViewById(R.id.item);
            }
        }
    }
}
