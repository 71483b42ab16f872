/*
 * Lists adverts in one vertical column. onCreateView hands the fragment's list and context to an
 * AdvertListAdapter. The adapter inflates an item_advert row per advert, binds its first image,
 * title, model line, price and VIP label, and attaches a listener that opens the advert's detail
 * screen. onSaveInstanceState stores the list and onCreate restores it with the new activity, so
 * both fields are set before onCreateView uses them.
 */
package ir.torlario.bazarkhodro.adverts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.mlsdev.animatedrv.AnimatedRecyclerView;


import app.model.AdvertItem;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Shows the given adverts in a vertical list. It keeps the caller's list and context as passed,
 * not copies; once the system recreates it, it shows the copy saved with its state.
 */
public class AdvertListFragment extends Fragment {

    /**
     * Used by the inner adapter for digit conversion and price formatting while binding.
     */
    public AppUtils utils = new AppUtils();
    public ArrayList<AdvertItem> adverts = new ArrayList<AdvertItem>();
    /**
     * Shared with the adapter and the click listeners, which cast it to Activity for the fade
     * transition.
     */
    public Context context;

    public AdvertListFragment(Context context, ArrayList<AdvertItem> adverts) {
        this.context = context;
        this.adverts = adverts;

    }

    // The system recreates the fragment through this constructor; onCreate then takes the
    // saved list and the new activity.
    public AdvertListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, so the constructor's list and context are kept.
        if (savedInstanceState != null) {
            context = getActivity();
            // The key matches onSaveInstanceState; if the key is absent the result is null, which
            // getItemCount treats as empty.
            adverts = (ArrayList<AdvertItem>) savedInstanceState.getSerializable("adverts");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("adverts", adverts);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frag_nam_allads, viewGroup, false);
        AnimatedRecyclerView recyclerView = (AnimatedRecyclerView) inflate.findViewById(R.id.list_namaitem);
        // 1 selects vertical orientation and false selects normal order, giving a single column.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        recyclerView.scheduleLayoutAnimation();
        recyclerView.setAdapter(new AdvertListAdapter(context, adverts));
        // The list does not take part in nested scrolling, which leaves scrolling to any enclosing
        // container.
        recyclerView.setNestedScrollingEnabled(false);
        return inflate;
    }

    public class AdvertListAdapter extends RecyclerView.Adapter<AdvertListAdapter.AdvertListHolder> {
        public ArrayList<AdvertItem> adverts = new ArrayList<AdvertItem>();
        public Context context;

        public AdvertListAdapter(Context context, ArrayList<AdvertItem> adverts) {
            this.context = context;
            this.adverts = adverts;
        }

        @Override
        public int getItemViewType(int position) {
            // A distinct view type per position means a holder is never rebound to another index,
            // at the cost of one inflated row per position.
            return position;
        }

        public class AdvertListHolder extends RecyclerView.ViewHolder {

            public FontTextView_bold titleView;
            public FontTextView modelView, priceView, typeView, showroomView;
            public ImageView imageView;
            public LinearLayout dateLayout, itemLayout;

            public AdvertListHolder(View v) {
                super(v);
                titleView = v.findViewById(R.id.txt_title);
                modelView = v.findViewById(R.id.txt_model);
                dateLayout = v.findViewById(R.id.lin_date);
                priceView = v.findViewById(R.id.txt_price);
                imageView = v.findViewById(R.id.img_image);
                typeView = v.findViewById(R.id.txt_type);
                showroomView = v.findViewById(R.id.txt_namayeshgah);
                itemLayout = v.findViewById(R.id.item);
            }
        }

        @Override
        public AdvertListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advert, parent, false);
            AdvertListHolder holder = new AdvertListHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(AdvertListHolder holder, int position) {

            // Only the first ☻-separated name is shown: "x.jpg☻y.jpg" loads x.jpg, and a value
            // without ☻ is used as is.
            String[] pics = adverts.get(position).images.split("☻");
            String imageUrl = new StringBuilder("https://adserver.example/api/images/").append(pics[0]).toString();
            // The image loads in the background with the placeholder shown meanwhile, and no
            // callback is attached.
            RequestCreator createImage = Picasso.with(context).load(imageUrl);
            createImage.placeholder(R.mipmap.holder);
            createImage.into(holder.imageView, null);
            holder.titleView.setText(adverts.get(position).title);
            // The date block and showroom label belong to the shared row layout but are not shown
            // here, so GONE drops their space.
            holder.dateLayout.setVisibility(View.GONE);
            holder.showroomView.setVisibility(View.GONE);
            // The kilometer field fills the model line after the prefix, passed through
            // utils.toPersianDigits.
            holder.modelView.setText(utils.toPersianDigits(" مدل " + adverts.get(position).kilometer));
            // A price of "1" means the price is negotiable
            if (adverts.get(position).price.equals("1")) {
                holder.priceView.setText("توافقی");
            } else {
                holder.priceView.setText(utils.formatPrice("" + adverts.get(position).price) + " تومان ");
            }
            // VIP 2 and 3 show the type label. INVISIBLE, unlike GONE, keeps its space so rows
            // stay aligned.
            if ((adverts.get(position).vip == 2) | (adverts.get(position).vip == 3)) {
                holder.typeView.setVisibility(View.VISIBLE);
            } else {
                holder.typeView.setVisibility(View.INVISIBLE);
            }

            // Each bind makes a new listener holding this position, which reads the advert at
            // click time.
            holder.itemLayout.setOnClickListener(new AdvertListClickListener(AdvertListAdapter.this, position));

        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows rather than an exception.
            if (adverts == null) return 0;
            else return adverts.size();
        }
    }

}
