/*
 * Shows the details of one advert. onCreate reads the advert id from the intent and closes the
 * screen when it is missing. Otherwise it queues a Volley request whose response and error
 * listeners receive this activity and a blocking progress dialog. bindAdvert later copies the
 * filled advertData into the layout: it hides rows by advert type and group, builds the image
 * slider, sets the bookmark icon and attaches the action-card listeners. Similar adverts appear in
 * a horizontal list through the inner SimilarAdvertAdapter. The button handlers open a web page, a
 * fullscreen image viewer or, after a login check, Activity_karshenasy.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.smarteist.autoimageslider.SliderView;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import app.listeners.ShareAppClickListener;
import app.model.AdvertInfo;
import app.listeners.AdvertReportClickListener;
import app.listeners.AdvertDetailClickListener;
import app.util.AppState;
import app.util.AppUtils;
import app.util.SliderAdapter;
import app.listeners.AdvertDetailResponseListener;
import app.listeners.AdvertDetailErrorListener;
import app.listeners.DetailAdvertRequest;
import app.listeners.AdvertContactClickListener;
import app.listeners.DetailAdvertClickListener;
import app.listeners.FavoriteClickListener;
import app.model.AdvertItem;
import app.model.AdvertData;
import app.util.DatabaseHelper;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Fields are public because the listeners built here receive the activity itself and read or fill
 * these values outside this class.
 */
public class Activity_detailAdvert extends AppCompatActivity {
    public AppUtils helper = new AppUtils();
    public Context context = this;
    /**
     * Starts empty. bindAdvert reads its fields unguarded, so it must be filled before bindAdvert
     * runs.
     */
    public AdvertData advertData = new AdvertData();
    /**
     * This list object is handed to SimilarAdvertAdapter as is, so adapter and activity share it.
     */
    public ArrayList<AdvertItem> similarAdverts = new ArrayList<>();
    /**
     * Stays 0 when the "aid" extra is absent, which onCreate treats as no advert.
     */
    public int advertId = 0;
    /**
     * Assigned only at the end of onCreate, and bindAdvert calls isFavorite on it.
     */
    public DatabaseHelper bookmarks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_advert);

        // getIntExtra returns the default 0 when "aid" is missing, so 0 means no advert was
        // passed.
        advertId = getIntent().getIntExtra("aid", 0);
        if (advertId == 0) {
            finish();
            // Without this return, a screen that is already finishing would still show the dialog
            // and send a request for advert 0.
            return;
        }
        if (helper.isNetworkAvailable(context)) {
            // The dialog cannot be cancelled by the user and is handed to both the response and
            // the error listener, which leaves closing it to the request outcome.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
            pDialog.setMessage("کمی صبر کنید...");
            // The retry policy set below gives one retry. Volley grows the timeout by the
            // multiplier 1f, so the first try waits 10 s and the retry 20 s.
            pDialog.show();

            // Request the advert data from the server.
            DetailAdvertRequest stringRequest = new DetailAdvertRequest(this, 1, "https://market.example/jeyci/api/getdata.php", new AdvertDetailResponseListener(this, pDialog), new AdvertDetailErrorListener(this, pDialog), advertId);
            //set timeout for requesr
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1f));
            // Add the request to the RequestQueue.
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else {
            // When offline, only a toast is shown; the layout stays unbound and the activity stays
            // open.
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }
        // Volley delivers responses on the main thread after onCreate returns, so this runs before
        // any response can reach bindAdvert.
        bookmarks = new DatabaseHelper(context);
    }

    /**
     * Static and given the activity explicitly. It must run on the main thread once advertData and
     * similarAdverts hold the server data, because it touches views and reads those fields
     * directly.
     */
    public static void bindAdvert(Activity_detailAdvert activity) {
        String title = activity.advertData.title;

        // Row lin_item5 is hidden for every advert; later checks only hide rows, so a row hidden
        // by any rule stays hidden.
        activity.findViewById(R.id.lin_item5).setVisibility(View.GONE);
        // For adType 1, seven rows are hidden and a suffix is added to the local title copy;
        // advertData.title itself is not changed.
        if (activity.advertData.adType == 1) {
            //hide properties
            activity.findViewById(R.id.lin_item1).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item2).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item3).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item5).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item6).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item7).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item9).setVisibility(View.GONE);
            title += " - درخواستی";
        }
        // Unlike the rows, txt_exp is set in both directions.
        if (activity.advertData.expert == 1)
            activity.findViewById(R.id.txt_exp).setVisibility(View.VISIBLE);
        else
            activity.findViewById(R.id.txt_exp).setVisibility(View.GONE);

        // The group checks are independent and add to the adType rule. Example: adType 1 with
        // group 10 hides the union of both sets, including lin_item4 and lin_item8.
        if (activity.advertData.group == 1) {
            activity.findViewById(R.id.lin_item0).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item2).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item9).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item7).setVisibility(View.GONE);
        }
        if (activity.advertData.group == 10) {
            activity.findViewById(R.id.lin_item8).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item2).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item4).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item6).setVisibility(View.GONE);
            activity.findViewById(R.id.lin_item9).setVisibility(View.GONE);
        }
        SliderAdapter adapter = new SliderAdapter(activity.context);
        SliderView sliderView = (SliderView) activity.findViewById(R.id.imageSlider);
        // image file names are joined with ☻
        String[] images = activity.advertData.images.split("☻");
        AdvertInfo sliderItem;
        for (int i = 0; i < images.length; i++) {
            sliderItem = new AdvertInfo();
            sliderItem.price = activity.advertData.images;
            // The slide's model field carries the full image URL, built from the fixed images
            // folder plus each file name.
            sliderItem.model = "https://market.example/jeyci/api/images/" + images[i];
            adapter.items.add(sliderItem);
            adapter.notifyDataSetChanged();
        }
        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);

        ((FontTextView_bold) activity.findViewById(R.id.txt_title1)).setText(title);

        // A price of exactly "1" shows a fixed label instead of a formatted amount; price must be
        // non-null or equals throws.
        if (activity.advertData.price.equals("1")) {
            ((FontTextView) activity.findViewById(R.id.txt_price)).setText(" توافقی ");
        } else {
            ((FontTextView) activity.findViewById(R.id.txt_price)).setText(AppUtils.formatPrice(activity.advertData.price) + " تومان ");
        }
        ((FontTextView) activity.findViewById(R.id.txt_time)).setText(activity.helper.getRemainingDaysText(activity.advertData.date) + " در " + activity.advertData.city);

        ((FontTextView) activity.findViewById(R.id.txt_brandtype)).setText(activity.advertData.brandType);
        ((FontTextView) activity.findViewById(R.id.txt_model)).setText(activity.helper.toPersianDigits(activity.advertData.model));
        // matches treats "null" as a regex with no special characters, so this is an exact
        // comparison with the text "null". body itself must not be a null reference.
        if (activity.advertData.body.matches("null"))
            ((FontTextView) activity.findViewById(R.id.txt_badane)).setText(" نامشخص ");
        else
            ((FontTextView) activity.findViewById(R.id.txt_badane)).setText(activity.advertData.body);

        if (activity.advertData.kilometer.matches("null"))
            ((FontTextView) activity.findViewById(R.id.txt_kilometer)).setText(" نامشخص ");
        else
            ((FontTextView) activity.findViewById(R.id.txt_kilometer)).setText(AppUtils.toPersianDigits(activity.advertData.kilometer));

        // Stays the unknown label when fuelType is the text "null". Any other value must be an
        // integer string, or parseInt throws NumberFormatException.
        String gas = "نامشخص";
        if (!activity.advertData.fuelType.matches("null")) {
            switch (Integer.parseInt(activity.advertData.fuelType)) {
                case 0:
                    gas = "بنزین";
                    break;
                case 1:
                    gas = "دوگانه";
                    break;
                case 2:
                    gas = "گازوئیل";
                    break;
                case 3:
                    gas = "هیبرید";
                    break;
                default:
                    gas = "نامشخص";
                    break;
            }
        }
        ((FontTextView) activity.findViewById(R.id.txt_gas)).setText(gas);
        // chassisState is an int, so no "null" text check is needed. Codes 0–2 get labels and
        // anything else shows the unknown label.
        switch (activity.advertData.chassisState) {
            case 0:
                ((FontTextView) activity.findViewById(R.id.txt_shasy)).setText("سالم و پلمپ");
                break;
            case 1:
                ((FontTextView) activity.findViewById(R.id.txt_shasy)).setText("ضربه خورده");
                break;
            case 2:
                ((FontTextView) activity.findViewById(R.id.txt_shasy)).setText("رنگ شده");
                break;
            default:
                ((FontTextView) activity.findViewById(R.id.txt_shasy)).setText("نامشخص");
                break;
        }

        // Known insurance values get Persian digits plus a month-unit suffix.
        if (activity.advertData.insurance.matches("null"))
            ((FontTextView) activity.findViewById(R.id.txt_bimeh)).setText(" نامشخص ");
        else
            ((FontTextView) activity.findViewById(R.id.txt_bimeh)).setText(AppUtils.toPersianDigits(activity.advertData.insurance) + " ماه ");
        if (activity.advertData.colorExt.matches("null"))
            ((FontTextView) activity.findViewById(R.id.txt_colorext)).setText("نامشخص");
        else
            ((FontTextView) activity.findViewById(R.id.txt_colorext)).setText(activity.advertData.colorExt);
        String gear = "نامشخص";
        String code = activity.advertData.gearbox;
        // "999", an empty string and "null" all mean unknown. The single | evaluates all three
        // tests, so code must be non-null.
        if (!(code.matches("999") |
                code.isEmpty() |
                code.equals("null"))) {
            // Only 0 and 1 have labels. Example: "2" parses fine but falls to default and shows
            // the unknown label.
            switch (Integer.parseInt(code)) {
                case 0:
                    gear = "دنده ای";
                    break;
                case 1:
                    gear = "اتوماتیک";
                    break;
                default:
                    gear = "نامشخص";
                    break;
            }
        }
        ((FontTextView) activity.findViewById(R.id.txt_gear)).setText(gear);
        ((FontTextView) activity.findViewById(R.id.txt_desc)).setText(activity.advertData.description);
        String pelak = "نامشخص";
        code = activity.advertData.plateType;
        // Same screening as gearbox, but the switch below has no default. Codes outside 0–2, such
        // as "5", keep the initial unknown label.
        if (!(code.matches("999") |
                code.equals("null") |
                code.isEmpty())) {
            switch (Integer.parseInt(code)) {
                case 0:
                    pelak = "ملی";
                    break;
                case 1:
                    pelak = "منطقه آزاد";
                    break;
                case 2:
                    pelak = "گذر موقت";
                    break;
            }
        }
        ((FontTextView) activity.findViewById(R.id.txt_pelak)).setText(pelak);
        // Each action listener gets the activity and reads what it needs from it at click time.
        activity.findViewById(R.id.crd_phone).setOnClickListener(new AdvertContactClickListener(activity));
        activity.findViewById(R.id.crd_message).setOnClickListener(new DetailAdvertClickListener(activity));
        // The icon reflects the stored bookmark state at bind time; it is compared by
        // advertData.id, not advertId.
        if (activity.bookmarks.isFavorite(activity.advertData.id))
            ((ImageView) activity.findViewById(R.id.img_fav)).setImageResource(R.drawable.bookmarkfill);
        else
            ((ImageView) activity.findViewById(R.id.img_fav)).setImageResource(R.drawable.bookmark_outline);
        activity.findViewById(R.id.crd_bookmark).setOnClickListener(new FavoriteClickListener(activity));
        activity.findViewById(R.id.crd_share).setOnClickListener(new ShareAppClickListener(activity));
        activity.findViewById(R.id.crd_policy).setOnClickListener(new AdvertReportClickListener(activity));


        // Runs before the next check so that group 10 overrides this text. When expert is not 1,
        // txt_comment keeps its layout text.
        if (activity.advertData.expert == 1) {
            ((FontTextView) activity.findViewById(R.id.txt_comment)).setText(activity.getResources().getString(R.string.txt_comment));
        }
        if (activity.advertData.expert == 1 &&
                activity.advertData.group == 10) {
            ((FontTextView) activity.findViewById(R.id.txt_comment)).setText(activity.getResources().getString(R.string.txt_comment_motor));
        }

        AnimatedRecyclerView mRecyclerView = (AnimatedRecyclerView) activity.findViewById(R.id.rec_otheradvert);
        // SimilarAdvertAdapter is an inner class, so inside a static method it needs an explicit
        // outer instance via activity.new.
        SimilarAdvertAdapter mAdapter = activity.new SimilarAdvertAdapter(activity.context, activity.similarAdverts);
        mRecyclerView.setAdapter(mAdapter);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity.context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Replays the layout's item animation for the newly attached adapter.
        mRecyclerView.scheduleLayoutAnimation();

    }

    /**
     * Takes a View so it can act as a click handler; it behaves like the system back action.
     */
    public void onback(View v) {
        onBackPressed();
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW, normally a browser.
     */
    public void helpbuy(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.example/laws.html"));
        startActivity(browserIntent);
    }

    public void fullscreen(View v) {
        Intent intent = new Intent(context, Activity_fullscreenimage.class);
        // Passes the whole joined image string, so the fullscreen screen receives every image
        // name.
        intent.putExtra("showimage", advertData.images);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    /**
     * Logged-out users are sent to login and nothing is passed on. Logged-in users forward the
     * advert id, price, title and group.
     */
    public void karshenas(View v){
        if (helper.isLoggedIn(context)) {
            Intent intent = new Intent(context, Activity_karshenasy.class);
            intent.putExtra("aid", advertId);
            intent.putExtra("price", advertData.price);
            intent.putExtra("title", advertData.title);
            intent.putExtra("group", advertData.group);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else
            helper.openLoginScreen(context);
    }

    /**
     * Adapter for the horizontal similar-adverts list. Each card loads the first image of its
     * advert, shows its title and price, and opens on click through AdvertDetailClickListener.
     */
    public class SimilarAdvertAdapter extends RecyclerView.Adapter {
        /**
         * The initial empty list is replaced by the constructor argument, so the adapter uses the
         * caller's list object.
         */
        public ArrayList<AdvertItem> adverts = new ArrayList<>();
        public Context context;
        public Activity activity;

        public SimilarAdvertAdapter(Context context, ArrayList<AdvertItem> adverts) {
            // The cast requires the context to be an Activity; any other Context throws
            // ClassCastException.
            this.activity = (Activity) context;
            this.context = context;
            this.adverts = adverts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lastadvert, parent, false);
            return new AdvertViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AdvertViewHolder advertHolder = (AdvertViewHolder) holder;
            // Only the first file name is used. An empty images string gives a URL ending at the
            // images folder.
            String[] images = adverts.get(position).images.split("☻");
            // The placeholder is shown until Picasso loads the image; a null callback means load
            // results are not reported.
            RequestCreator requestCreator = Picasso.with(context).load("https://market.example/jeyci/api/images/" + images[0]);
            requestCreator.placeholder(R.mipmap.holder);
            requestCreator.into(advertHolder.imageView, null);
            advertHolder.titleView.setText(adverts.get(position).title);
            if (adverts.get(position).price.equals("1"))
                advertHolder.priceView.setText("توافقی");
            else
                advertHolder.priceView.setText(AppUtils.formatPrice(adverts.get(position).price) + " تومان ");
            // The position is captured at bind time and given to the listener with this adapter.
            advertHolder.cardView.setOnClickListener(new AdvertDetailClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of throwing.
            return (adverts == null) ? 0 : adverts.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        /**
         * Caches the card's views once per inflation so binding avoids repeated findViewById
         * calls.
         */
        public class AdvertViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView, priceView;
            public ImageView imageView;
            public CardView cardView;

            public AdvertViewHolder(View res) {
                super(res);
                titleView = res.findViewById(R.id.txt_title);
                priceView = res.findViewById(R.id.txt_price);
                imageView = res.findViewById(R.id.img_image);
                cardView = res.findViewById(R.id.item);

            }
        }

    }
}
