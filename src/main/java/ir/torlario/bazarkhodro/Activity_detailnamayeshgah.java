/*
 * Shows one showroom's details screen. onCreate reads the showroom id from the launching intent
 * and, if the device is online, queues a detail request; its response and error listeners share
 * one blocking progress dialog. The static populateNamayeshgahDetails then fills the header views
 * from the static selectedItem and wires the share, SMS, call and map buttons to listeners that
 * receive this activity. It also builds three advert tabs from the activity's items list.
 * selectedItem and items must both be filled before that method runs, and because selectedItem and
 * pager are static they hold whatever the last populated screen left in them.
 */
package ir.torlario.bazarkhodro;

import app.network.RequestQueueHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import app.listeners.DetailActionClickListener;
import app.listeners.MapDialogClickListener;
import app.listeners.NamayeshgahDetailRequest;
import app.listeners.NamayeshgahDetailResponse;
import app.listeners.NamayeshgahErrorListener;
import app.listeners.SendSmsClickListener;
import app.listeners.ShareNamayeshgahClickListener;
import ir.torlario.bazarkhodro.adverts.AdvertGridFragment;
import ir.torlario.bazarkhodro.adverts.AdvertListFragment;
import ir.torlario.bazarkhodro.adverts.AdvertModelFragment;
import app.model.AdvertItem;
import app.model.NamayeshgahInfo;
import app.util.AppState;
import app.util.AppUtils;

import ir.torlario.bazarkhodro.Utils.FontTextView;
import ir.torlario.bazarkhodro.Utils.FontTextView_bold;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.squareup.picasso.Picasso;

public class Activity_detailnamayeshgah extends AppCompatActivity {

    public AppUtils utils = new AppUtils();
    public Context context = this;

    /**
     * Static, so every instance of this screen shares it; populateNamayeshgahDetails reads the
     * name, description, owner, address, phone and image list from it.
     */
    public static NamayeshgahInfo selectedItem = new NamayeshgahInfo();
    public static ViewPager pager;

    public int showroomId = 0;
    public Bundle savedInstanceStates;

    public TabLayout tabLayout;
    public MapboxMap map;
    public Style mapStyle;
    public MapView mapView;

    /**
     * Adverts for this showroom; the pager height and all three tabs are built from it, so it must
     * be filled before populateNamayeshgahDetails runs.
     */
    public ArrayList<AdvertItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailnamayeshgah);

        showroomId = getIntent().getIntExtra("nid", 0);
        // Zero is the getIntExtra default, so a launch without an id closes the screen and returns
        // before any request is queued.
        if (showroomId == 0) {
            finish();
            return;
        }

        if (utils.isNetworkAvailable(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            // Not cancelable, so the user can't dismiss it; it is handed to both the response and
            // the error listener, and Volley calls one of them when the request ends.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("کمی صبر کنید...");
            progressDialog.show();

            NamayeshgahDetailRequest request = new NamayeshgahDetailRequest(this, 1, "https://autotrade.example/panel/api/getdata.php", new NamayeshgahDetailResponse(this, progressDialog), new NamayeshgahErrorListener(this, progressDialog));
            // timeout and retry settings of the request
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

            // The retry policy set above gives a first timeout of 10000 ms and one retry; with
            // backoff multiplier 1.0 Volley doubles the timeout, so the retry waits 20 s before
            // the error listener runs.
            RequestQueueHolder.getInstance(context).add(request);
        } else {
            // Offline, only a toast is shown; the screen stays open with its layout unfilled.
            utils.showToast(context, "اتصال اینترنت خود را بررسی کنید", AppState.activeStateOn);
        }

        savedInstanceStates = savedInstanceState;
    }

    public static void populateNamayeshgahDetails(Activity_detailnamayeshgah activity) {

        // The image list is one string joined by a separator character; only the first segment is
        // loaded as the header picture.
        String[] images = selectedItem.images.split("☻");

        ImageView image = (ImageView) activity.findViewById(R.id.img_image);
        Picasso.with(activity.context).load("https://autotrade.example/panel/api/images/" + images[0]).into(image, null);

        FontTextView_bold title = (FontTextView_bold) activity.findViewById(R.id.txt_title);
        title.setText(" اتو گالری " + selectedItem.name);

        FontTextView desc = (FontTextView) activity.findViewById(R.id.txt_desc);
        desc.setText(selectedItem.descript + " با مدیریت " + selectedItem.uname);

        FontTextView address = (FontTextView) activity.findViewById(R.id.txt_address);
        address.setText(selectedItem.address);

        FontTextView phone = (FontTextView) activity.findViewById(R.id.txt_phone);
        phone.setText("تلفن تماس " + AppUtils.toPersianDigits(selectedItem.phone) + "");

        View button_share = activity.findViewById(R.id.img_share);
        button_share.setOnClickListener(new ShareNamayeshgahClickListener(activity));

        View button_message = activity.findViewById(R.id.img_message);
        button_message.setOnClickListener(new SendSmsClickListener(activity));

        View button_phone = activity.findViewById(R.id.img_phone);
        button_phone.setOnClickListener(new DetailActionClickListener(activity));

        View button_location = activity.findViewById(R.id.img_location);
        button_location.setOnClickListener(new MapDialogClickListener(activity));


        pager = activity.findViewById(R.id.view_pager_listnama);
        // Pager height is one 165 dp row per advert: with 4 items on a 2.0-density screen px is
        // 330 and the height is 1320 px, while no items give the pager zero height.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 165, activity.getResources().getDisplayMetrics());
        int i = activity.items.size();
        pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i * px));

        ArrayList<AdvertItem> advertItemsUsed = new ArrayList<>();
        ArrayList<AdvertItem> advertItemsBuy = new ArrayList<>();
        // Type 1 goes to the buy list and type 0 to the used list; an item of any other type lands
        // in neither, yet it still appears in the full list of the third tab.
        for (int ii = 0; ii < activity.items.size(); ii++) {

            if (activity.items.get(ii).type == 1)
                advertItemsBuy.add(activity.items.get(ii));

            if (activity.items.get(ii).type == 0)
                advertItemsUsed.add(activity.items.get(ii));

            Log.e("devlog=>type ", activity.items.get(ii).type + "");
        }

        // The method is static, so the inner adapter needs the explicit activity.new to bind it to
        // this activity.
        TabPagerAdapter adapter = activity.new TabPagerAdapter(activity.getSupportFragmentManager());
        AdvertModelFragment fragmentModelbuy = new AdvertModelFragment(activity.context, advertItemsBuy);
        // Fragments and titles are added in step, so index 0, 1 and 2 of each list describe the
        // same page.
        adapter.fragments.add(fragmentModelbuy);
        adapter.pageTitles.add("خرید");
        AdvertGridFragment fragmentGrid = new AdvertGridFragment(activity.context, advertItemsUsed);
        adapter.fragments.add(fragmentGrid);
        adapter.pageTitles.add("فروش");
        AdvertListFragment fragmentList = new AdvertListFragment(activity.context, activity.items);
        adapter.fragments.add(fragmentList);
        adapter.pageTitles.add("آگهی ها");

        pager.setAdapter(adapter);

        activity.tabLayout = activity.findViewById(R.id.tab_tabs);
        // setupWithViewPager creates one tab per adapter page, so it must follow setAdapter;
        // getTabAt(0) to getTabAt(2) below return tabs only because three pages were added.
        activity.tabLayout.setupWithViewPager(pager);


        TextView tabTwo = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        tabTwo.setText("خرید");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item2, 0);
        tabTwo.setCompoundDrawablePadding(5);
        // Each custom view repeats its page title with an icon, so its tab index must match the
        // fragment order above.
        activity.tabLayout.getTabAt(0).setCustomView(tabTwo);
        TextView tabFour = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        tabFour.setText("فروش");
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item4, 0);
        tabFour.setCompoundDrawablePadding(5);
        activity.tabLayout.getTabAt(1).setCustomView(tabFour);
        TextView tabOne = (TextView) LayoutInflater.from(activity).inflate(R.layout.custom_tab, null);
        tabOne.setText("آگهی ها");
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_item1, 0);
        tabOne.setCompoundDrawablePadding(5);
        activity.tabLayout.getTabAt(2).setCustomView(tabOne);

        // Opens on the third page, the full advert list.
        pager.setCurrentItem(2);
    }

    /**
     * Has the public void (View) shape that a layout onClick attribute calls, and simply runs the
     * normal back handling.
     */
    public void onback(View view) {

        onBackPressed();
    }

    /**
     * Serves pages straight from its two public lists, which the caller fills before setAdapter.
     * getPageTitle indexes pageTitles with the same position, so that list must be at least as
     * long as fragments.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> pageTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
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
        public CharSequence getPageTitle(int pos) {
            return pageTitles.get(pos);
        }
    }
}
