/*
 * Builds the home screen once, in the constructor, from lists already held in AppState. The
 * providers list fills an auto-cycling image slider. The banners and offers lists feed two
 * horizontal animated strips of advert and news cards. Shortcut cards get click handlers that open
 * other screens or outside apps, and several of these first check for a login. Nothing here
 * reloads the data, so the screen shows whatever AppState held when it was built. The nested
 * adapters expose their context and item list, which the click listener classes read when a card
 * is tapped.
 */
package app.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;


import app.model.AdvertInfo;
import app.model.AdvertItem;
import app.model.NewsItem;

import app.util.AppState;
import app.util.AppUtils;
import app.util.HomeSliderAdapter;

import ir.torlario.bazarkhodro.Activity_advertlist;
import ir.torlario.bazarkhodro.Activity_alert_online;
import ir.torlario.bazarkhodro.Activity_listnamayeshgah;
import ir.torlario.bazarkhodro.Activity_priceday;
import ir.torlario.bazarkhodro.Activity_sefareshycar;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class HomeSection {

    public Context context;
    public View rootView;
    /**
     * Supplies the login checks, the login screen, dialling, and the getCityName lookups that give
     * the Instagram, WhatsApp and support-phone values.
     */
    public AppUtils helper=new AppUtils();

    /**
     * Expects root to contain every view id looked up below, and context to be an Activity, since
     * each transition call casts it to one.
     */
    public HomeSection(View root, Context context) {
        this.context = context;
        this.rootView = root;

        SliderView sliderView = root.findViewById(R.id.imageSlider);
        final HomeSliderAdapter adapter = new HomeSliderAdapter(context);
        // Each provider is copied into an AdvertInfo, with its image file name joined onto the
        // images URL path and stored in the model field; an empty providers list leaves the slider
        // with an empty adapter.
        for (int i =0;i<AppState.providers.size();i++) {
            AdvertInfo advertItem=new AdvertInfo();
            advertItem.model="https://app.example/api/images/"+AppState.providers.get(i).image;
            advertItem.title=AppState.providers.get(i).title;
            advertItem.mileage=AppState.providers.get(i).mileage;
            adapter.items.add(advertItem);
            adapter.refresh();
        }
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.startAutoCycle();

        AnimatedRecyclerView list = root.findViewById(R.id.list_lastadvert);
        // The adapter keeps a reference to AppState.banners itself, not a copy of it.
        list.setAdapter(new AdvertAdapter(context, AppState.banners));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        // Asks for the last index, size minus one: with 3 banners that is position 2, and with no
        // banners it is -1.
        list.scrollToPosition(AppState.banners.size()-1);
        list.setLayoutManager(layoutManager);
        // Starts the list's item entry animation on its next layout pass.
        list.scheduleLayoutAnimation();

        AnimatedRecyclerView newsList = root.findViewById(R.id.list_lastnews);
        newsList.setAdapter(new NewsAdapter(context, AppState.offers));
        // Same last-index request for the news strip, computed from AppState.offers.
        newsList.scrollToPosition(AppState.offers.size()-1);
        LinearLayoutManager newsLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        newsList.setLayoutManager(newsLayoutManager);
        newsList.scheduleLayoutAnimation();

        // The advert list screen is opened with both the nid and filter extras present but empty.
        root.findViewById(R.id.crd_ad_advert).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_advertlist.class);
            intent.putExtra("nid", "");
            intent.putExtra("filter", "");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        root.findViewById(R.id.crd_ad_gheymatroz).setOnClickListener(v -> {
            Intent intent = new Intent(context, Activity_priceday.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
        // The alert, showroom-list, buy and sell shortcuts need a login; a guest is sent to the
        // login screen instead, and the target screen is not opened.
        root.findViewById(R.id.crd_ad_alert).setOnClickListener(v -> {
            if (helper.isLoggedIn(context)){
                Intent intent = new Intent(context, Activity_alert_online.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else {
                helper.openLoginScreen(context);
            }
        });
        root.findViewById(R.id.crd_ad_namayeshgah).setOnClickListener(v -> {
            if (helper.isLoggedIn(context)){
                Intent intent = new Intent(context, Activity_listnamayeshgah.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else {
                helper.openLoginScreen(context);
            }
        });
        // Buy and sell open the same order screen and differ only in the type extra: 1 here, 2 for
        // the sell card.
        root.findViewById(R.id.crd_ad_kharid).setOnClickListener(v -> {
            if (helper.isLoggedIn(context)){
                Intent intent = new Intent(context, Activity_sefareshycar.class);
                intent.putExtra("type",1);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else{
                helper.openLoginScreen(context);
            }
        });
        root.findViewById(R.id.crd_ad_forosh).setOnClickListener(v -> {
            if (helper.isLoggedIn(context)){
                Intent intent = new Intent(context, Activity_sefareshycar.class);
                intent.putExtra("type",2);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }else{
                helper.openLoginScreen(context);
            }
        });
        // Pins the Instagram package and uses the _u/ profile path first; if no activity can
        // handle that intent, the profile opens as a plain web link without the _u/ segment.
        root.findViewById(R.id.crd_imstagram).setOnClickListener(v -> {
            Uri uri = Uri.parse("http://instagram.com/_u/"+helper.getCityName(15));
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            instagramIntent.setPackage("com.instagram.android");
            try {
                context.startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/"+helper.getCityName(15))));
            }
        });
        // Both branches start the same plain view intent for the send URL; the WhatsApp package
        // lookup only decides which branch runs.
        root.findViewById(R.id.crd_whatsup).setOnClickListener(v -> {
            String url = "https://api.whatsapp.com/send?phone="+helper.getCityName(13);
            try {
                PackageManager pm = context.getPackageManager();
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            } catch (PackageManager.NameNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        root.findViewById(R.id.crd_eita).setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://eitaa.com/example_channel"));
            context.startActivity(i);
        });
        // The number to call comes from getCityName(14), and the helper does the dialling.
        root.findViewById(R.id.crd_callsupport).setOnClickListener(v -> {
            helper.callNumber(context,helper.getCityName(14));
        });
    }

    /**
     * Binds advert items to cards with image, title, price and a badge. It is an inner class, so
     * it needs a HomeSection instance. AdvertClickListener reads its context and items fields.
     */
    public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.AdvertHolder> {
        public Context context;
        public ArrayList<AdvertItem> items = new ArrayList<>();

        public AdvertAdapter(Context context, ArrayList<AdvertItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public AdvertHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lastadvert, parent, false);
            return new AdvertHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull AdvertHolder holder, int position) {
            // The images field holds names joined by ☻, and only the first is loaded; a value with
            // no separator splits into a single element, which is then used whole.
            String[] img = items.get(position).images.split("☻");
            RequestCreator creator = Picasso.with(context).load("https://app.example/api/images/" + img[0]);
            // The holder image is shown while the download runs.
            creator.placeholder(R.mipmap.holder);
            creator.into(holder.imageView, null);
            holder.titleView.setText(items.get(position).title);
            // A price string of exactly "1" shows a fixed label in place of an amount; any other
            // price is passed through AppUtils.formatPrice and followed by a unit label.
            if (items.get(position).price.equals("1"))
                holder.priceView.setText("توافقی");
            else
                holder.priceView.setText(AppUtils.formatPrice(items.get(position).price)+" تومان ");
            // The badge shows only for vip values 2 and 3. Every other value hides it with
            // INVISIBLE, so the row keeps its space.
            if ((items.get(position).vip == 2) | (items.get(position).vip == 3))
                holder.typeView.setVisibility(View.VISIBLE);
            else
                holder.typeView.setVisibility(View.INVISIBLE);
            // A new listener is made on each bind and captures that bind's position.
            holder.cardView.setOnClickListener(new AdvertClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return null == items ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, and since RecyclerView
            // pools holders by type, no holder is reused for a different position.
            return position;
        }

        /**
         * Looks up the card's child views once, so each bind works on the stored references.
         */
        public class AdvertHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public FontTextView titleView, priceView, typeView;
            public CardView cardView;

            public AdvertHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                priceView = itemView.findViewById(R.id.txt_price);
                imageView = itemView.findViewById(R.id.img_image);
                cardView = itemView.findViewById(R.id.item);
                typeView = itemView.findViewById(R.id.txt_type);
            }
        }
    }

    /**
     * Same pattern as the advert adapter, for news cards that show only an image and a title, with
     * no placeholder image; NewsClickListener reads its context and items.
     */
    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
        public Context context;
        public ArrayList<NewsItem> items = new ArrayList<>();

        public NewsAdapter(Context context, ArrayList<NewsItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lastnews, parent, false);
            return new NewsHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
            // As in the advert adapter, only the first ☻-separated image name is loaded.
            String[] img = items.get(position).images.split("☻");
            Picasso manager = Picasso.with(context);
            RequestCreator request = manager.load("https://app.example/api/images/" + img[0]);
            request.into(holder.imageView, null);
            holder.titleView.setText(items.get(position).title);
            // Each bind attaches a fresh listener that holds this row's position.
            holder.cardView.setOnClickListener(new NewsClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Per-position view types, as in the advert adapter, keep holders from being shared
            // between rows.
            return position;
        }

        public class NewsHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public FontTextView titleView;
            public CardView cardView;

            public NewsHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                imageView = itemView.findViewById(R.id.img_image);
                cardView = itemView.findViewById(R.id.item);
            }
        }
    }
}
