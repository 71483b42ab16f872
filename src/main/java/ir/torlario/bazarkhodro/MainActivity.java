/*
 * Hosts the home screen: a left drawer menu, a four-item bottom bar bound to a view pager, and a
 * horizontally auto-scrolling price banner. onCreate builds the drawer list and the bar, selects
 * item 3, queues a delayed car-price request and may show an update dialog. setupBanner is a
 * static entry point that takes this activity; it binds the banner to AppState.cars and starts
 * bannerScroll on the main-thread handler, whose callbacks onDestroy clears. The other View-taking
 * methods open screens or dialogs, and three of them do so only after utils.isLoggedIn passes,
 * otherwise opening the login screen.
 */
package ir.torlario.bazarkhodro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.RequestQueueHolder;

import com.luseen.spacenavigation.SpaceNavigationView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;

import com.luseen.spacenavigation.SpaceItem;

import app.home.PriceCarSection;
import app.model.BannerItem;
import app.model.NavItem;
import app.util.AppState;
import app.util.AppUtils;
import app.listeners.BannerTextRequest;
import app.BazaarClickListener;
import app.listeners.CarPriceListener;
import app.listeners.DownloadAppClickListener;
import app.listeners.MainActivityCallback;
import app.listeners.MainErrorListener;
import app.listeners.MainMenuClickListener;
import app.listeners.MainPagerAdapter;
import app.listeners.MainScrollListener;

import ir.torlario.bazarkhodro.Utils.CustomViewPager;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class MainActivity extends AppCompatActivity {
    /**
     * Static flag read in onResume. When it is true, the bar and pager jump back to item 3 and the
     * flag is reset, so each setting triggers one return.
     */
    public static Boolean returnToHome = false;
    public DrawerLayout drawer;
    public SpaceNavigationView navView;
    /**
     * Bound to the main looper. It runs bannerScroll and is the only handler whose callbacks
     * onDestroy removes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RecyclerView bannerList;
    /**
     * Stays true for 5 seconds after a first back press; a second press within that window exits.
     */
    public boolean exitPending = false;
    public AppUtils utils = new AppUtils();
    public Context context = MainActivity.this;
    /**
     * Static, so it outlives this instance and is replaced by each onCreate.
     */
    public static CustomViewPager viewPager;
    /** The price page, when built; its list is refreshed when the car prices arrive. */
    public PriceCarSection priceSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Any exception here is printed and ignored, so a missing platform action bar does not
            // stop the screen from being built.
            this.getActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((FontTextView) findViewById(R.id.txt_datefa)).setText(AppUtils.toPersianDigits(AppState.token));
        drawer = findViewById(R.id.drawer_layout);
        ArrayList<NavItem> navItems = new ArrayList<>();
        // Each NavItem id equals its list position, 0 to 3. That is also the position NavAdapter
        // hands to MainMenuClickListener.
        navItems.add(new NavItem(0, "قوانین بازار خودرو", R.drawable.book_open_page_variant_outline));
        navItems.add(new NavItem(1, "درباره بازار خودرو", R.drawable.information_outline));
        navItems.add(new NavItem(2, "تماس با پشتیبانی", R.drawable.face_agent));
        navItems.add(new NavItem(3, "سایت بازار خودرو", R.drawable.search_web));
        AnimatedRecyclerView navList = findViewById(R.id.navLV);
        navList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Queues the list's layout animation so the rows animate in on their first layout.
        navList.scheduleLayoutAnimation();
        NavAdapter navAdapter = new NavAdapter(context, navItems);
        navList.setAdapter(navAdapter);

        navView = findViewById(R.id.space);
        navView.initWithSaveInstanceState(savedInstanceState);
        navView.showIconOnly();
        // Items are indexed in the order added: 0 profile, 1 news, 2 price, 3 home. Titles are
        // empty because only icons are shown.
        navView.addSpaceItem(new SpaceItem("", R.mipmap.ic_profile_grey));
        navView.addSpaceItem(new SpaceItem("", R.mipmap.ic_news_grey));
        navView.addSpaceItem(new SpaceItem("", R.mipmap.ic_price_grey));
        navView.addSpaceItem(new SpaceItem("", R.mipmap.ic_home_grey));
        viewPager = findViewById(R.id.view_pager);
        MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this);
        viewPager.setAdapter(adapter);
        // Bar and pager are both set to 3 so they agree on the home page from the start; setting
        // only one would leave them out of step until the first tap.
        navView.changeCurrentItem(3);
        viewPager.setCurrentItem(3);
        navView.setSpaceOnClickListener(new MainActivityCallback(this));
        new Handler().postDelayed(() -> {
            if (utils.isNetworkAvailable(context)) {
                // Sent 200 ms after creation and only when a network is available. The response
                // goes to CarPriceListener and failures go to MainErrorListener. This delay uses
                // its own Handler, so onDestroy's removal of handler callbacks does not cancel it.
                Request request = new BannerTextRequest(MainActivity.this, 1, "https://service.example/api/getdata.php", new CarPriceListener(MainActivity.this), new MainErrorListener(MainActivity.this));
                // Uses a 10 s timeout, one retry and a multiplier of 1.0. Volley adds timeout ×
                // multiplier on retry, so the second try waits 20 s, about 30 s in all.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                RequestQueueHolder.getInstance(context).add(request);
            }
        }, 200);
        // Parses the string from getCityName(16) as a float, and the check below compares that
        // value with the installed versionCode. A non-numeric string makes Float.valueOf throw
        // NumberFormatException.
        AppState.balance = Float.valueOf(utils.getCityName(16));
        PackageInfo pInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks only for basic package info; versionCode is read from it below.
            pInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // offer an update when the server reports a newer version code
        if (AppState.balance > pInfo.versionCode) {
            Dialog dialog = new Dialog((Activity) context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_update);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            CardView linbtn = dialog.findViewById(R.id.linkbtn);
            // Both buttons get listeners built on this activity, and the dialog can be dismissed
            // by back or by an outside touch.
            linbtn.setOnClickListener(new DownloadAppClickListener(this));
            CardView bazaarbtn = dialog.findViewById(R.id.bazaarbtn);
            bazaarbtn.setOnClickListener(new BazaarClickListener(this));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    /**
     * Fills the drawer header before opening it. It shows the stored username from the "setting"
     * preferences plus the greeting, or only the greeting when no name is saved, and the mobile
     * number in Persian digits.
     */
    public void menu(View view) {
        ((FontTextView) findViewById(R.id.txt_showusername)).setText(this.context.getSharedPreferences("setting", Context.MODE_APPEND).getString("username", "") + " خوش آمدید ");
        ((FontTextView) findViewById(R.id.txt_showmobile)).setText(AppUtils.toPersianDigits(this.utils.getMobile(this.context)));
        this.drawer.openDrawer(Gravity.LEFT, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((FontTextView) findViewById(R.id.txt_showusername)).setText(this.context.getSharedPreferences("setting", Context.MODE_APPEND).getString("username", "") + " خوش آمدید ");
        ((FontTextView) findViewById(R.id.txt_showmobile)).setText(AppUtils.toPersianDigits(this.utils.getMobile(this.context)));
        if (returnToHome) {
            navView.changeCurrentItem(3);
            viewPager.setCurrentItem(3);
            returnToHome = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the two-press exit applies only while the drawer is
        // closed.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT, true);
        } else {
            // Example: presses at 0 s and 3 s exit the app, while presses at 0 s and 6 s show the
            // toast twice because the flag was cleared at 5 s.
            if (this.exitPending) {
                ExitHelper.exitApp(this);
            } else {
                this.exitPending = true;
                utils.showToast(context, "برای خروج دوباره کلید بازگشت را بزنید", Toast.LENGTH_SHORT);
                // This reset runs on a separate Handler, not the field, so onDestroy leaves it
                // pending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 5000);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bar stores its own state; the same bundle is handed to navView in onCreate.
        navView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner loop and a queued banner reset would otherwise keep running on this screen.
        handler.removeCallbacksAndMessages(null);
    }


    // scrolls the banner list a little and schedules itself again
    public final Runnable bannerScroll = new Runnable() {
        @Override
        public void run() {
            // Runs on the main-thread handler. Moving -10 px every 130 ms comes to roughly 77 px
            // per second. bannerList must already be assigned, which setupBanner does before the
            // first post, and onDestroy's removal of handler callbacks is what ends the loop.
            bannerList.smoothScrollBy(-10, 0);
            handler.postDelayed(this, (long) (100 + 30));
        }
    };

    /**
     * Must run after setContentView because it looks up rec_banner. Each call posts bannerScroll
     * again, and since the runnable reposts itself, every call adds another scroll chain.
     */
    public static void setupBanner(MainActivity m) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(m, LinearLayoutManager.HORIZONTAL, false);
        m.bannerList = m.findViewById(R.id.rec_banner);
        // Reverse layout on a horizontal manager places item 0 at the right edge, so items run
        // right to left.
        linearLayoutManager.setReverseLayout(true);
        m.bannerList.setLayoutManager(linearLayoutManager);
        // The adapter is a static nested class, so the price page and Activity_priceday reuse it.
        BannerAdapter ba = new BannerAdapter(m.context, AppState.cars);
        // The adapter holds AppState.cars itself rather than a copy, so changes to that list show
        // after a notify call on this adapter.
        m.bannerList.setAdapter(ba);
        m.bannerList.addOnScrollListener(new MainScrollListener(m, linearLayoutManager, ba));
        // The first scroll starts 3 s after setup.
        m.handler.postDelayed(
                m.bannerScroll,
                3000
        );
    }

    /**
     * Static, so it keeps no link to the activity beyond the Context passed in, and other screens
     * can construct it.
     */
    public static class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
        public Context context;
        public List<BannerItem> items = new ArrayList<>();

        /**
         * Keeps the passed list itself; a null list is allowed and counts as zero rows.
         */
        public BannerAdapter(Context context, List<BannerItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(BannerViewHolder bannerViewHolder, @SuppressLint("RecyclerView") int i) {
            bannerViewHolder.typeView.setText(items.get(i).type);
            bannerViewHolder.modelView.setText(items.get(i).model);
            // The price is turned into a string by concatenation before AppUtils.formatPrice
            // formats it.
            bannerViewHolder.priceView.setText(AppUtils.formatPrice("" + items.get(i).price));
            if (items.get(i).change < 0) {
                bannerViewHolder.changeView.setTextColor(context.getResources().getColor(R.color.red));
                bannerViewHolder.changeIcon.setImageResource(R.drawable.menu_down);
            } else {
                bannerViewHolder.changeView.setTextColor(context.getResources().getColor(R.color.green));
                bannerViewHolder.changeIcon.setImageResource(R.drawable.menu_up);
            }
            // A recycled holder may come from a zero row, so the icon is shown again first.
            bannerViewHolder.changeIcon.setVisibility(View.VISIBLE);
            // A zero change first takes the else branch above (green, up arrow). It is then
            // overridden here to black, with the arrow hidden but still taking its space.
            if (items.get(i).change == 0) {
                bannerViewHolder.changeView.setTextColor(context.getResources().getColor(R.color.black));
                bannerViewHolder.changeIcon.setVisibility(View.INVISIBLE);
            }
            // The change value is made into a string, its digits are converted to Persian, and " %
            // " is appended.
            bannerViewHolder.changeView.setText(AppUtils.toPersianDigits("" + items.get(i).change) + " % ");
            bannerViewHolder.updateView.setText(" آخرین بروزرسانی " + AppUtils.toPersianDigits(items.get(i).updateTime + " | "));
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_textbanner, viewGroup, false);
            return new BannerViewHolder(view);
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public FontTextView typeView, modelView, priceView, changeView, updateView;
            public ImageView changeIcon;

            public BannerViewHolder(View itemView) {
                super(itemView);
                this.typeView = itemView.findViewById(R.id.txt_type);
                this.modelView = itemView.findViewById(R.id.txt_model);
                this.priceView = itemView.findViewById(R.id.txt_price);
                this.changeView = itemView.findViewById(R.id.txt_changeprice);
                this.updateView = itemView.findViewById(R.id.txt_update);
                this.changeIcon = itemView.findViewById(R.id.img_change);
            }
        }
    }

    /**
     * Inner class, so each instance is tied through activity to the MainActivity that created it.
     */
    public class NavAdapter extends RecyclerView.Adapter<NavAdapter.NavViewHolder> {
        public MainActivity activity = MainActivity.this;
        public Context context;
        public ArrayList<NavItem> items = new ArrayList<>();

        public NavAdapter(Context context, ArrayList<NavItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public void onBindViewHolder(NavViewHolder holder, int i) {
            holder.iconView.setImageResource(items.get(i).icon);
            holder.titleView.setText(items.get(i).title);
            holder.arrowView.setVisibility(View.INVISIBLE);
            // The listener gets this adapter and the bound position, which matches the NavItem id
            // for the list built in onCreate.
            holder.itemLayout.setOnClickListener(new MainMenuClickListener(NavAdapter.this, i));
        }

        /**
         * Returning the position gives each row its own view type, so a holder is never rebound to
         * a different row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public NavViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.nav_item_option, viewGroup, false);
            return new NavViewHolder(view);
        }

        public class NavViewHolder extends RecyclerView.ViewHolder {
            public FontTextView titleView;
            public ImageView iconView;
            public ImageView arrowView;
            public LinearLayout itemLayout;

            public NavViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_nav_title);
                iconView = itemView.findViewById(R.id.img_nav_icon);
                arrowView = itemView.findViewById(R.id.img_arrow);
                itemLayout = itemView.findViewById(R.id.nav_item);
            }
        }
    }

    /**
     * A logged-in user gets Activity_carvash with a fade; otherwise the login screen opens.
     */
    public void carvashbazar(View v) {
        if (utils.isLoggedIn(context)) {
            Intent intent = new Intent(context, Activity_carvash.class);
            context.startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            utils.openLoginScreen(context);
        }
    }

    /**
     * Shows a dialog of four help rows, each mapped to the same type values 1 to 4 that
     * Activity_selectemdad uses. Each row dismisses the dialog before starting
     * Activity_emdadkhodro, so the dialog is gone when the user comes back.
     */
    public void emdadkhodro(View v) {
        if (utils.isLoggedIn(context)) {
            Dialog dialog = new Dialog((Activity) context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_emdad);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.findViewById(R.id.lin_yadakkesh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, Activity_emdadkhodro.class);
                    intent.putExtra("type",1);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            dialog.findViewById(R.id.lin_mechanik).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, Activity_emdadkhodro.class);
                    intent.putExtra("type",2);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            dialog.findViewById(R.id.lin_battery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, Activity_emdadkhodro.class);
                    intent.putExtra("type",3);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            dialog.findViewById(R.id.lin_gas).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, Activity_emdadkhodro.class);
                    intent.putExtra("type",4);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });


            dialog.show();
        } else {
            utils.openLoginScreen(context);
        }
    }

    /**
     * Shows a cancelable, title-less dialog with no listeners; it closes by back or by an outside
     * touch.
     */
    public void comingsoon(View v) {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comingsoon);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public void gotocall(View v) {
        // Dials the number returned by getCityName(14).
        utils.callNumber(context,utils.getCityName(14));
    }
    /**
     * Same login gate as carvashbazar, leading to Activity_buyexpress.
     */
    public void expressbuy(View v){
        if (utils.isLoggedIn(context)) {
            Intent intent = new Intent(context, Activity_buyexpress.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            utils.openLoginScreen(context);
        }
    }
    public void listadvertkharid(View view) {
        Intent intent = new Intent(context, Activity_advertlist.class);
        // An empty "nid" and the filter text "`type`=1" are passed as string extras for
        // Activity_advertlist to read.
        intent.putExtra("nid", "");
        intent.putExtra("filter", "`type`=1");
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
