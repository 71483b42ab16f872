/*
 * Walks the app's start path and main screen: Splash fetches its data and opens MainActivity,
 * whose bottom bar, pager pages, banner loop, home cards, profile rows, drawer and update dialog
 * are clicked through, followed by login by SMS code and the city picker. setUp starts the backend
 * and empties the static AppState lists so every wait on them reflects this test's own data, and
 * startMain is the shared entry that runs Splash to the intent it fires and builds MainActivity
 * from that intent. waitFor advances the clock 20 ms per poll because several screens post delayed
 * work, and laidOut forces RecyclerView layout so rows can be found. onPage reads the static
 * MainActivity.viewPager, so it always reflects the last MainActivity built.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.model.BannerItem;
import app.model.CodeTitle;
import app.util.AppUtils;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import app.util.AppState;

/** Start, main screen, bottom bar, home page, price pages, profile rows, login and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginJobsTest {

    /**
     * The AppState lists are static and refilled by Splash's reply; clearing them here means a
     * condition like cars.size() > 0 only turns true once this test's data has arrived.
     */
    @Before
    public void setUp() {
        Backend.start();
        AppState.cities.clear();
        AppState.providers.clear();
        AppState.banners.clear();
        AppState.offers.clear();
        AppState.cars.clear();
    }

    /**
     * Each poll moves the clock 20 ms before checking, so callbacks posted with a delay get to run
     * while waiting; a condition that depends on a delayed step would otherwise never turn true.
     */
    static void waitFor(java.util.function.BooleanSupplier done) {
        assertTrue(Backend.idleUntil(() -> {
            Backend.advance(20);
            return done.getAsBoolean();
        }));
    }

    /**
     * Measures and lays the list out in a fixed 1000 by 4000 box so it binds its rows; the cast
     * throws if the view is not a RecyclerView.
     */
    static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (RecyclerView) list;
    }

    /** Splash, its GETMAINDATA reply, then the main screen it opens. */
    static MainActivity startMain() {
        // Splash waits before moving on, so the clock is pushed 2600 ms and then polled until it
        // starts its next activity; next is a one-slot array because the lambda can only write
        // through an effectively final reference.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Backend.advance(2600);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    static View onPage(int id) {
        // Searches the pager's child pages in order and returns the first match, or null when no
        // built page holds the id; pages the adapter has not created yet are not searched.
        for (int i = 0; i < MainActivity.viewPager.getChildCount(); i++) {
            View found = MainActivity.viewPager.getChildAt(i).findViewById(id);
            if (found != null)
                return found;
        }
        return null;
    }

    static String opened(MainActivity m) {
        // Gives the started activity's short class name such as .Activity_login, the action for an
        // intent without a component such as the chooser, or null when nothing was started; each
        // call consumes that intent, so the next call sees only later starts.
        Intent next = shadowOf(m).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction();
    }

    @Test
    public void mainScreenBannerPricesBarAndBack() {
        MainActivity m = startMain();
        waitFor(() -> AppState.cars.size() > 0 && m.bannerList != null);
        // The banner and the price section both show one row per car in AppState.cars.
        assertEquals(AppState.cars.size(), m.bannerList.getAdapter().getItemCount());
        assertEquals(AppState.cars.size(), m.priceSection.adapter.getItemCount());
        ViewGroup bar = m.findViewById(R.id.space);
        // Bottom-bar children 0 and 1 switch the pager to pages 0 and 1.
        bar.getChildAt(0).performClick();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        bar.getChildAt(1).performClick();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        // The news list fills asynchronously; once its adapter is set the spinner must already be
        // GONE.
        waitFor(() -> ((RecyclerView) onPage(R.id.list_news)).getAdapter() != null);
        assertEquals(View.GONE, onPage(R.id.spin_kit).getVisibility());

        Activity_priceday prices = Robolectric.buildActivity(Activity_priceday.class).setup().get();
        // The daily price page lays out one row per car, with all rows fitting the 4000-pixel box.
        assertEquals(AppState.cars.size(), laidOut(prices.findViewById(R.id.list_pricecar)).getChildCount());

        // The first back press leaves the main screen open, and only the second one finishes it.
        m.onBackPressed();
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void bannerGoesBackToItsStartAfterTheLastPrice() {
        MainActivity m = startMain();
        waitFor(() -> AppState.cars.size() > 0 && m.bannerList != null);
        LinearLayoutManager banner = (LinearLayoutManager) m.bannerList.getLayoutManager();
        // Scrolling to the last car moves the banner off position 0; after 3100 ms more the
        // auto-scroll step has run and wrapped it back to the first item.
        m.bannerList.scrollToPosition(AppState.cars.size() - 1);
        Backend.advance(100);
        assertTrue(banner.findFirstCompletelyVisibleItemPosition() > 0);
        Backend.advance(3100);
        assertEquals(0, banner.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void bannerLoopEndsWithTheMainScreen() {
        startMain();
        // A second MainActivity is built through its controller so it can be destroyed; after
        // destroy, advancing past the scroll step must leave no bannerScroll callback queued on
        // its handler.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        waitFor(() -> m.bannerList != null);
        m.bannerList.scrollToPosition(AppState.cars.size() - 1);
        Backend.advance(100);
        c.destroy();
        Backend.advance(3100);
        assertFalse(m.handler.hasCallbacks(m.bannerScroll));
    }

    @Test
    public void bannerRowShowsItsIconAfterAZeroRow() {
        MainActivity m = startMain();
        ArrayList<BannerItem> rows = new ArrayList<>();
        // The two rows differ only in the last constructor argument: 0 leaves changeIcon INVISIBLE
        // and 3 makes it VISIBLE; binding the zero row first into the same holder checks that a
        // reused holder is switched back to visible.
        rows.add(new BannerItem("a", "b", "1400", "1402/01/01", 100, 0));
        rows.add(new BannerItem("a", "b", "1400", "1402/01/01", 100, 3));
        MainActivity.BannerAdapter adapter = new MainActivity.BannerAdapter(m, rows);
        MainActivity.BannerAdapter.BannerViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(m), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.INVISIBLE, holder.changeIcon.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.changeIcon.getVisibility());
    }

    @Test
    public void homeCardsListsAndProfileRows() {
        MainActivity m = startMain();
        // The 300 ms advance lets the home page's lists bind before they are laid out and clicked.
        Backend.advance(300);
        laidOut(onPage(R.id.list_lastadvert)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        assertEquals(".Activity_detailAdvert", opened(m));
        laidOut(onPage(R.id.list_lastnews)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        assertEquals(".Activity_detailnews", opened(m));
        onPage(R.id.crd_ad_gheymatroz).performClick();
        assertEquals(".Activity_priceday", opened(m));
        // With no user signed in yet, the alert card opens login.
        onPage(R.id.crd_ad_alert).performClick();
        assertEquals(".Activity_login", opened(m));
        // The image slider's first child is a ViewPager whose page count must equal the number of
        // providers loaded.
        ViewPager slides = (ViewPager) ((ViewGroup) onPage(R.id.imageSlider)).getChildAt(0);
        assertTrue(AppState.providers.size() > 0);
        assertEquals(AppState.providers.size(), slides.getAdapter().getCount());

        ((ViewGroup) m.findViewById(R.id.space)).getChildAt(0).performClick();
        // Bottom-bar child 0 brings up the profile page, whose rows are given 100 ms to bind.
        Backend.advance(100);
        RecyclerView rows = laidOut(onPage(R.id.navLV));
        // The profile list has 10 rows: row 0 opens login while signed out, row 7 opens a chooser
        // and row 9 has no arrow.
        assertEquals(10, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals(".Activity_login", opened(m));
        rows.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals(Intent.ACTION_CHOOSER, opened(m));
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.img_arrow).getVisibility());
        Backend.signIn(m, 1, "a", "09120000001");
        // After signIn, rows 4 and 5 open the user's own car-wash and market screens.
        rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals(".Activity_mycarvash", opened(m));
        rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals(".Activity_mymarket", opened(m));
    }

    @Test
    public void drawerRowsAndTheUpdateDialog() {
        MainActivity m = startMain();
        // menu(null) opens the drawer; its rows start view intents or a dialog whose data comes
        // from the settings in AppState.cities, read here through getCityName with codes 4 and 14.
        m.menu(null);
        RecyclerView rows = laidOut(m.findViewById(R.id.navLV));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals("https://app-server.example/laws.html", shadowOf(m).getNextStartedActivity().getDataString());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals(new AppUtils().getCityName(4), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_about)).getText().toString());
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals("tel: " + new AppUtils().getCityName(14), shadowOf(m).getNextStartedActivity().getDataString());
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.nav_item).performClick();
        assertEquals("https://app-server.example", shadowOf(m).getNextStartedActivity().getDataString());

        // a newer version code from setting 16 offers the update
        for (CodeTitle setting : AppState.cities)
            if (setting.code == 16) setting.title = "2";
        // A new MainActivity reads setting 16 on create and, with the raised value, shows the
        // update dialog with a direct-download button and an app-store button.
        MainActivity updated = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.linkbtn).performClick();
        assertEquals("https://server.example/app/app.apk", shadowOf(updated).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.bazaarbtn).performClick();
        assertEquals("bazaar://details?id=ir.torlario.bazarkhodro", shadowOf(updated).getNextStartedActivity().getDataString());
        // Setting 16 is put back to 1 because AppState.cities is static and shared by later
        // screens.
        for (CodeTitle setting : AppState.cities)
            if (setting.code == 16) setting.title = "1";
    }

    @Test
    public void splashOfflineShowsAToastAndCloses() {
        // With no active network Splash gives up after its delay: it finishes and toasts the
        // no-connection message instead of starting MainActivity.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Backend.advance(2600);
        assertTrue(splash.isFinishing());
        assertEquals("ارتباط با اینترنت برقرار نشد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsPageOfflineHidesItsSpinner() {
        MainActivity m = startMain();
        // The network goes away only after the main screen is up, so the news page's own load must
        // still hide its spinner when it fails.
        ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ((ViewGroup) m.findViewById(R.id.space)).getChildAt(1).performClick();
        Backend.advance(100);
        assertEquals(View.GONE, onPage(R.id.spin_kit).getVisibility());
    }

    @Test
    public void loginByCodeFromTheSms() {
        startMain();
        Activity_login a = Robolectric.buildActivity(Activity_login.class).setup().get();
        // This test relies on a target below 34, where the receiver is registered without the
        // export-flag check; the next test covers target 34.
        assertTrue(a.getApplicationInfo().targetSdkVersion < 34);
        // The package is given one signature so code that reads the package signatures finds one.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[]{new Signature("0102")};
        // A two-letter Latin name is refused and the code card stays GONE; with a valid name the
        // request is sent and the card appears.
        a.edt_name.setText("ab");
        a.edt_phone.setText("09121112233");
        a.findViewById(R.id.txt_signup).performClick();
        assertEquals(View.GONE, a.card_getcode.getVisibility());
        a.edt_name.setText("رضا");
        a.findViewById(R.id.txt_signup).performClick();
        waitFor(() -> a.card_getcode.getVisibility() == View.VISIBLE);
        // lastCode returns the code the test server sent to this number; the wrong code 1 is tried
        // first, after which the resend link becomes visible.
        String code = Backend.server.lastCode("09121112233");
        a.edt_code.setText("1");
        a.txt_sendcode.performClick();
        waitFor(() -> a.findViewById(R.id.txt_again).getVisibility() == View.VISIBLE);

        // The bundle mimics the retriever's reply: SUCCESS status and a message that carries the
        // real code, which the receiver must pull into edt_code and use to finish the login.
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> code: " + code + "\nFA+9qCX9VSu");
        // the retriever sends under its permission
        shadowOf(a.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        a.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        waitFor(a::isFinishing);
        assertEquals(code, a.edt_code.getText().toString());
        // A finished login stores a positive user id and the mobile number in the setting
        // preferences.
        SharedPreferences prefs = a.getSharedPreferences("setting", 0);
        assertTrue(prefs.getInt("userid", 0) > 0);
        assertEquals("09121112233", prefs.getString("mobile", ""));
    }

    @Test
    public void loginScreenTakesTheSmsOnlyFromTheRetrieverWhereReceiversMustBeFlagged() {
        // from target 34 the platform refuses a receiver registered without an export flag
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The target is raised on the application before the screen is built so the flag
        // validation applies to its registration; the receiver must be registered with the
        // retriever's send permission, so only senders holding it can deliver.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
        try {
            Activity_login a = Robolectric.buildActivity(Activity_login.class).setup().get();
            assertTrue(shadowOf(a.getApplication()).getRegisteredReceivers().stream().anyMatch(r ->
                    r.broadcastReceiver == a.mSmsBroadcastReceiver && SmsRetriever.SEND_PERMISSION.equals(r.broadcastPermission)));
        } finally {
            // Cleared in finally so later tests run without the export-flag validation.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    @Test
    public void cityPickerStoresTheTickedCities() {
        // Rows 0 and 2 are ticked, then continue stores the choice through dbHelper: row 2's id is
        // saved, hasCity(0) stays false, and the static Activity_advertlist.loadOnResume flag is
        // set.
        ActivitySelectCity a = Robolectric.buildActivity(ActivitySelectCity.class).setup().get();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rec_sheet)).getAdapter() != null);
        RecyclerView list = laidOut(a.findViewById(R.id.rec_sheet));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item).performClick();
        a.findViewById(R.id.txt_coninue).performClick();
        assertTrue(a.isFinishing());
        assertTrue(a.dbHelper.hasCity(a.cities.get(2).id));
        assertFalse(a.dbHelper.hasCity(0));
        assertTrue(Activity_advertlist.loadOnResume);
    }
}
