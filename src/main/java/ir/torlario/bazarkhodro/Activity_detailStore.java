/*
 * Shows one store: its header, action icons and its adverts split into tabs by group. onCreate
 * reads the store id, closes the screen when it is missing, and otherwise queues a Volley request
 * whose listeners receive the activity and a progress dialog. bindStore then fills the header and
 * builds one StoreAdvertFragment per tab group in StorePagerAdapter. onResume refreshes a counter
 * view from AppState.factorDatabase, and gotofactor opens Activity_Factor.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.model.Advert;
import app.model.StoreData;
import app.model.IndexedLabel;
import app.listeners.StoreDetailResponseListener;
import app.listeners.StoreDetailErrorListener;
import app.listeners.DetailStoreRequest;
import app.util.AppState;
import app.util.AppUtils;
import app.listeners.StoreShareClick;
import app.listeners.StoreMapClick;
import app.listeners.SmsClickListener;
import app.listeners.StoreActionClickListener;
import app.listeners.StoreAdvertFragment;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class Activity_detailStore extends AppCompatActivity {
    public AppUtils helper = new AppUtils();
    public Context context = this;
    public StoreData storeData = new StoreData();
    /**
     * Static, so it is shared across instances; the store opened most recently sets it for all of
     * them.
     */
    public static int storeId;
    public ArrayList<Advert> storeAdverts = new ArrayList<>();
    /**
     * Each label's index is matched against Advert.groupId to decide which adverts land in that
     * tab.
     */
    public ArrayList<IndexedLabel> tabGroups = new ArrayList<>();
    /**
     * Keeps the Bundle onCreate received so code running later can reach it.
     */
    public Bundle savedState;
    public static ViewPager pager;
    public TabLayout tabs;
    public MapboxMap mapboxMap;
    public MapView mapView;
    public Style mapStyle;
    /**
     * Static so onResume can reach it by class name; it is assigned in onCreate only after the id
     * check passes.
     */
    public static FontTextView factorCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_store);
        storeId = getIntent().getIntExtra("sid", 0);
        // A missing "sid" extra yields 0; return stops the request and the view lookup for a
        // finishing screen.
        if (storeId == 0) {
            finish();
            return;
        }
        savedState = savedInstanceState;

        if (helper.isNetworkAvailable(context)) {
            // The dialog cannot be cancelled and is passed to both listeners, so the request
            // outcome decides when it closes.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
            pDialog.setMessage("کمی صبر کنید...");
            pDialog.show();
            // Request the store data from the server.
            DetailStoreRequest stringRequest = new DetailStoreRequest(this, 1, "https://market.example/jeyci/api/getdata.php", new StoreDetailResponseListener(this, pDialog), new StoreDetailErrorListener(this, pDialog), storeId);
            //set timeout for requesr
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    1,
                    1f));
            // Add the request to the RequestQueue.
            RequestQueueHolder.getInstance(context).add(stringRequest);
        } else
            helper.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        // factor count
        factorCountView = findViewById(R.id.txt_countfactor);
    }

    /**
     * Static and given the activity. It must run on the main thread after storeData, storeAdverts
     * and tabGroups are filled.
     */
    public static void bindStore(final Activity_detailStore activity) {
        ImageView imageView = activity.findViewById(R.id.img_image);
        RequestCreator requestCreator = Picasso.with(activity.context).load("https://market.example/jeyci/api/images/" + activity.storeData.image);
        requestCreator.into(imageView, null);
        ((FontTextView_bold) activity.findViewById(R.id.txt_title)).setText(activity.storeData.name);
        ((FontTextView) activity.findViewById(R.id.txt_desc)).setText((activity.storeData.category + " با مدیریت " + activity.storeData.manager));
        ((FontTextView) activity.findViewById(R.id.txt_phone)).setText(("تلفن تماس " + AppUtils.toPersianDigits(activity.storeData.phone) + ""));

        activity.findViewById(R.id.img_share).setOnClickListener(new StoreShareClick(activity));
        activity.findViewById(R.id.img_location).setOnClickListener(new StoreMapClick(activity));
        activity.findViewById(R.id.img_message).setOnClickListener(new SmsClickListener(activity));
        activity.findViewById(R.id.img_phone).setOnClickListener(new StoreActionClickListener(activity));

        // binading tabview with detailed info
        pager = activity.findViewById(R.id.view_pager_listnama);
        activity.tabs = activity.findViewById(R.id.tab_tabs);

        StorePagerAdapter adapter = activity.new StorePagerAdapter(activity.getSupportFragmentManager());
        // One fragment per group, with titles kept in the same order. Example: groups
        // (3,"A"),(5,"B") and adverts with groupIds 3,5,3 give tab A two adverts and tab B one.
        // Adverts whose groupId matches no tab appear nowhere.
        for (int i = 0; i < activity.tabGroups.size(); i++) {
            ArrayList<Advert> tabAdverts = new ArrayList<>();
            for (int k = 0; k < activity.storeAdverts.size(); k++) {
                if (activity.storeAdverts.get(k).groupId == activity.tabGroups.get(i).index) {
                    // Each matching advert is copied into a new Advert, so tab lists hold their
                    // own objects.
                    tabAdverts.add(new Advert(
                            activity.storeAdverts.get(k).id,
                            activity.storeAdverts.get(k).title,
                            activity.storeAdverts.get(k).price,
                            activity.storeAdverts.get(k).image,
                            activity.storeAdverts.get(k).groupId
                    ));
                }
            }
            StoreAdvertFragment recentAdsFragment = new StoreAdvertFragment(activity.context, tabAdverts);
            String tabTitle = activity.tabGroups.get(i).label;
            adapter.fragments.add(recentAdsFragment);
            adapter.titles.add(tabTitle);
        }
        pager.setAdapter(adapter);
        activity.tabs.setupWithViewPager(pager);
        // An index equal to the tab count is clamped by ViewPager to the last page, so the last
        // group opens first; with no tabs nothing changes.
        pager.setCurrentItem(activity.tabGroups.size());
    }

    public void onback(View v) {
        onBackPressed();
    }

    /**
     * fragments and titles are parallel lists filled together in bindStore; getPageTitle relies on
     * both having the same length.
     */
    public class StorePagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public void gotofactor(View view) {
        startActivity(new Intent(context, Activity_Factor.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs on every return to this screen, for example back from Activity_Factor, so the count
     * shows current data. Both operands are plain null checks, so the non-short-circuit & behaves
     * like &&.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppState.factorDatabase != null &
                Activity_detailStore.factorCountView != null)
            Activity_detailStore.factorCountView.setText(AppUtils.toPersianDigits("" + AppState.factorDatabase.getFactorCount()));
    }
}
