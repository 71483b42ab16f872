/*
 * Builds a navigation drawer inside a given root view. It fills an AnimatedRecyclerView with ten
 * fixed NavItem rows and shows either the sign-up or the logged-in panel, depending on the session
 * held by AppUtils. It also wires up the login and logout links. NavAdapter gives each row a
 * NavItemClickListener holding its position, and that listener reaches the drawer's AppUtils
 * through the adapter. The context passed in must be an Activity, because the click handlers cast
 * it to apply a fade transition.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mlsdev.animatedrv.AnimatedRecyclerView;

import app.model.NavItem;

import app.util.AppUtils;

import ir.torlario.bazarkhodro.Activity_login;
import ir.torlario.bazarkhodro.MainActivity;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;

import java.util.ArrayList;

public class NavDrawer {

    public Context context;
    /**
     * Shared session helper: the constructor, the logout link and NavItemClickListener (through
     * NavAdapter.drawer) all use this one instance.
     */
    public AppUtils account = new AppUtils();
    public View rootView;

    /**
     * rl must contain navLV, both profile panels, txt_showphone, txt_logout and txt_login, since
     * each is looked up by id and used at once.
     */
    public NavDrawer(View rl, Context ctx) {

        this.context = ctx;
        rootView = rl;


        // The order of the adds fixes each row's adapter position, from 0 for my ads to 9 for the
        // version row. The click listener checks the row's amount field for the login exemption
        // and for dispatch, so reordering changes neither.
        ArrayList<NavItem> navItems = new ArrayList<NavItem>();

        NavItem myAdInfo = new NavItem(0, "آگهی های من", R.drawable.bullhorn_variant_outline);
        NavItem myPardakhtInfo = new NavItem(1, "پرداخت های من", R.drawable.credit_card_outline);
        // The first argument is the id the click listener dispatches on, and it does not follow
        // list position: this row sits at position 2 but has id 5.
        NavItem myFavoriteInfo = new NavItem(5, "آگهی های نشان شده", R.drawable.bookmark_outline);
        NavItem myKarshenasInfo = new NavItem(3, "کارشناسی خودروی من", R.drawable.car_wrench);
        NavItem myCarwashBookingInfo = new NavItem(2, "نوبت های کارواش من", R.drawable.car_info);
        NavItem myMarketBookingInfo = new NavItem(4, "نوبت های فروشگاه من", R.drawable.image_outline);
        NavItem myAlertInfo = new NavItem(6, "گوش بزنگ های من", R.drawable.bell_alert_outline);
        NavItem shareInfo = new NavItem(7, "معرفی به دیگران ", R.drawable.share_variant_outline);
        NavItem rateInfo = new NavItem(8, "ثبت نظرات ", R.drawable.star);


        // Only this row has a runtime title. Id 9 also makes the adapter hide its arrow, and it
        // has no click branch, so a logged-in tap on it does nothing.
        String version = "نگارش برنامه " + account.getAppVersion(ctx);

        NavItem versionInfo = new NavItem(9, version, R.drawable.information_outline);


        navItems.add(myAdInfo);
        navItems.add(myPardakhtInfo);
        navItems.add(myFavoriteInfo);
        navItems.add(myKarshenasInfo);
        navItems.add(myCarwashBookingInfo);
        navItems.add(myMarketBookingInfo);
        navItems.add(myAlertInfo);
        navItems.add(shareInfo);
        navItems.add(rateInfo);
        navItems.add(versionInfo);


        AnimatedRecyclerView rv = rl.findViewById(R.id.navLV);
        rv.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false));
        rv.scheduleLayoutAnimation();
        rv.setAdapter(new NavAdapter(ctx, navItems));

        if (account.isLoggedIn(ctx)) {
            rl.findViewById(R.id.lin_signupprofile).setVisibility(View.GONE);
            rl.findViewById(R.id.lin_loginprofile).setVisibility(View.VISIBLE);

            ((FontTextView) rl.findViewById(R.id.txt_showphone)).setText("شما با شماره موبایل " + AppUtils.toPersianDigits(account.getMobile(ctx) + "") + " وارد شده اید و آگهی های ثبت شده با این شماره را مشاهده میکنید.");

        } else {
            rl.findViewById(R.id.lin_signupprofile).setVisibility(View.VISIBLE);
            rl.findViewById(R.id.lin_loginprofile).setVisibility(View.GONE);
        }

        rl.findViewById(R.id.txt_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The session is cleared before the panels are swapped. The phone text set in the
                // constructor stays in the now hidden panel.
                account.clearSession(context);
                rootView.findViewById(R.id.lin_signupprofile).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.lin_loginprofile).setVisibility(View.GONE);

            }
        });

        rl.findViewById(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.returnToHome = true;

                Intent i = new Intent(ctx, Activity_login.class);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

    }


    public class NavAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<NavItem> items = new ArrayList<>();
        // the enclosing drawer, reached from the item click listener
        final NavDrawer drawer = NavDrawer.this;

        public NavAdapter(Context ctx, ArrayList<NavItem> item) {
            this.items = item;
            this.context = ctx;
        }

        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * reuses a holder only for the same position. This keeps the version row's hidden arrow
         * from carrying over to other rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NavViewHolder vh = (NavViewHolder) holder;

            vh.icon.setImageResource(items.get(position).icon);
            vh.title.setText(items.get(position).title);

            // Rows are matched by id, not position, so the version row keeps its hidden arrow
            // wherever it sits in the list.
            if(items.get(position).id == 9)
            vh.arrow.setVisibility(View.INVISIBLE);

            // A new listener is made on each bind, with the position fixed at bind time rather
            // than read from the holder when clicked.
            vh.itemLayout.setOnClickListener(new NavItemClickListener(this, position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_item_option, parent, false);
            NavViewHolder vh = new NavViewHolder(v);
            return vh;
        }

        public class NavViewHolder extends RecyclerView.ViewHolder {

            public FontTextView title;
            public ImageView icon;
            public ImageView arrow;
            public LinearLayout itemLayout;

            public NavViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txt_nav_title);
                icon = itemView.findViewById(R.id.img_nav_icon);
                arrow = itemView.findViewById(R.id.img_arrow);
                itemLayout = itemView.findViewById(R.id.nav_item);

            }
        }
    }

}
