/*
 * Shows a store's adverts as a vertical animated list and connects each row to the cart. The main
 * constructor sets up the shared cart database in AppState and shows its current count on
 * Activity_detailStore's counter view. The list survives recreation: the adverts are saved in the
 * instance state and restored in onCreate. AdsAdapter binds each Advert to an item_product row,
 * loads its image with Picasso, and attaches an image-preview listener and an
 * AddToCartClickListener that reach back to this fragment's helper.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import ir.torlario.bazarkhodro.Activity_detailStore;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

import app.model.Advert;
import app.util.AppState;
import app.util.AppUtils;
import app.util.DatabaseHelper;
import androidx.fragment.app.Fragment;
import com.squareup.picasso.Picasso;


public class StoreAdvertFragment extends Fragment {
    public Context context;

    public AppUtils helper = new AppUtils();
    public ArrayList<Advert> ads = new ArrayList<>();


    /**
     * Replaces AppState.factorDatabase on every construction and writes to the static counter
     * view, so Activity_detailStore must have set factorCountView first.
     */
    public StoreAdvertFragment(Context context, ArrayList<Advert> advertList) {
        this.context = context;
        this.ads=advertList;
        //sql对象初始化
        AppState.factorDatabase = new DatabaseHelper(this.context);
        Activity_detailStore.factorCountView.setText(AppUtils.toPersianDigits(AppState.factorDatabase.getFactorCount()+""));
    }


    // The system recreates the fragment through this constructor; onCreate then takes the
    // saved list and the new activity.
    public StoreAdvertFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on recreation: the context becomes the hosting activity and the list comes
        // back from the "ads" key. On a first creation the constructor's values stay.
        if (savedInstanceState != null) {
            context = getActivity();
            ads = (ArrayList<Advert>) savedInstanceState.getSerializable("ads");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is stored whole as a Serializable, so every Advert in it must be serializable
        // for the save to succeed.
        outState.putSerializable("ads", ads);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.frag_nam_allads, container, false);

        AnimatedRecyclerView reCategory = ((AnimatedRecyclerView) rootView.findViewById(R.id.list_namaitem));
        reCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));  //纵向排列
        reCategory.scheduleLayoutAnimation();
        reCategory.setAdapter(new AdsAdapter(context,ads));
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        reCategory.setNestedScrollingEnabled(false);

        return rootView;
    }

    /**
     * Adapter over the advert list. Its fragment field lets row click listeners call the
     * fragment's helper for login checks and toasts.
     */
    public class AdsAdapter extends RecyclerView.Adapter {
        // 外部的fragment, 供点击监听器使用
        public final StoreAdvertFragment fragment = StoreAdvertFragment.this;
        public Context context;
        public ArrayList<Advert> ads =  new ArrayList<>();

        public AdsAdapter(Context context, ArrayList<Advert> ads) {
            this.context = context;
            this.ads = ads;
        }

        @Override
        public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            AdViewHolder vh = new AdViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AdViewHolder h = (AdViewHolder) holder;
            //加载图片
            Picasso glide = Picasso.with(context);
            // The image URL is the API's images path with the advert's image name appended.
            String m = "https://server.example/app/api/images/" + this.ads.get(position).image;
            glide.load(m).into(h.imageView, null);
            //标题
            h.titleView.setText(this.ads.get(position).title);
            //价格
            h.priceView.setText(AppUtils.formatPrice(this.ads.get(position).price) + " تومان ");

            //图片预览功能
            h.imageView.setOnClickListener(new ImagePreviewClickListener(this, position));


            //广告投放到购物车中
            h.addToCartView.setOnClickListener(new AddToCartClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return this.ads == null ? 0 : this.ads.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView reuses a row's holder only for
            // that same position.
            return position;
        }



        /**
         * Holds the four views of an item_product row, looked up once when the holder is created.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {

            public FontTextView titleView;
            public FontTextView priceView;
            public ImageView imageView;
            public ImageView addToCartView;


            public AdViewHolder(View v) {
                super(v);
                this.titleView = (FontTextView) v.findViewById(R.id.txt_title);
                this.priceView = (FontTextView) v.findViewById(R.id.txt_price);
                this.imageView = (ImageView) v.findViewById(R.id.img_image);
                this.addToCartView = (ImageView) v.findViewById(R.id.img_adtocart);

            }
        }
    }

}
