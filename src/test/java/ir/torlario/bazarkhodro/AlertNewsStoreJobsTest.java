/*
 * Drives the alert, my-alerts, news and store-list screens under Robolectric against the local
 * BackendServer. It checks screen fields, started intents and dialogs. Every test signs in user 1
 * first, and the activities depend on Backend.start having set the app.server property before they
 * are built. laidOut and waitFor come from HomeLoginJobsTest, and pickInSheet taps rows in the
 * latest bottom sheet. The banner tests share newsAtLastPrice, which refills the static
 * AppState.cars, and queued, which counts pending main-looper callbacks.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ir.torlario.bazarkhodro.HomeLoginJobsTest.laidOut;
import static ir.torlario.bazarkhodro.HomeLoginJobsTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.model.BannerItem;
import app.util.AppState;

/** Alerts (web and native), my alerts, news list and detail, and the stores of a group. */
@RunWith(RobolectricTestRunner.class)
public class AlertNewsStoreJobsTest {

    /**
     * Runs before each test so every activity finds user 1 in the "setting" preferences; start
     * reuses the one server already running.
     */
    @Before
    public void signIn() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 1, "a", "09120000001");
    }

    /**
     * Takes rec_sheet from the most recent dialog, lays it out so view holders exist, and clicks
     * the inner item view of row pos; a row outside the laid-out area has no holder and causes a
     * NullPointerException.
     */
    static void pickInSheet(int pos) {
        laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet)).findViewHolderForAdapterPosition(pos)
                .itemView.findViewById(R.id.item).performClick();
    }

    @Test
    public void nativeAlertSavedThenCancelledInMyAlerts() {
        // The flow is brand, then type, then a rejected price range, then an accepted one, then
        // the saved alert in my alerts, which is cancelled.
        Activity_alert a = Robolectric.buildActivity(Activity_alert.class).setup().get();
        waitFor(() -> a.items.size() > 0);
        a.findViewById(R.id.sheet_brand).performClick();
        pickInSheet(0);
        // Picking a brand starts a type fetch, so the type sheet is opened only once
        // AppState.carTypes has filled.
        waitFor(() -> AppState.carTypes.size() > 0);
        a.findViewById(R.id.sheet_typecar).performClick();
        pickInSheet(1);
        // Sheet row 1 maps to carTypes index 1, so the shown type must be that entry's name.
        assertEquals(AppState.carTypes.get(1).name, a.typeCarView.getText().toString());
        ((EditText) a.findViewById(R.id.edt_price1)).setText("500000000");
        ((EditText) a.findViewById(R.id.edt_price2)).setText("100000000");
        // The dialog is kept so the next check can prove no new dialog opened: a lower bound of
        // 500,000,000 above an upper bound of 100,000,000 must be refused.
        Dialog sheet = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.txt_savealert).performClick();
        assertEquals(sheet, ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.edt_price1)).setText("100000000");
        ((EditText) a.findViewById(R.id.edt_price2)).setText("4100000000");
        // The field regroups its own text as it is typed, so 4100000000 reads back as
        // 4,100,000,000.
        assertEquals("4,100,000,000", ((EditText) a.findViewById(R.id.edt_price2)).getText().toString());
        a.findViewById(R.id.txt_savealert).performClick();
        // A saved alert opens a dialog holding txt_desc, and its arrival shows the save request
        // finished.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc) != null);
        // a new brand drops the type chosen for the old one
        a.findViewById(R.id.sheet_brand).performClick();
        pickInSheet(1);
        // Choosing another brand resets selectedIndex to 0, so the type picked for the old brand
        // is not kept.
        assertEquals(0, a.selectedIndex);

        Activity_myalert m = Robolectric.buildActivity(Activity_myalert.class).setup().get();
        waitFor(() -> m.alerts.size() > 0);
        // The count is taken before cancelling so the wait can expect exactly one alert fewer.
        int count = m.alerts.size();
        View row = laidOut(m.findViewById(R.id.list_mycarvash)).findViewHolderForAdapterPosition(0).itemView;
        // The newest alert is row 0, and its price text must hold both bounds as the adapter
        // renders them, the lower in Persian digits.
        assertTrue(((TextView) row.findViewById(R.id.txt_price)).getText().toString().contains("۱۰۰,۰۰۰,۰۰۰ و ۴,۱۰۰,۰۰۰,۰۰۰"));
        row.findViewById(R.id.img_cancel).performClick();
        // Cancelling first opens a confirmation dialog, and txt_next confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_next).performClick();
        waitFor(() -> m.alerts.size() == count - 1);
    }

    @Test
    public void webAlertFormLoadsWithTheUserToken() {
        Activity_alert_online a = Robolectric.buildActivity(Activity_alert_online.class).setup().get();
        String url = shadowOf(a.webView).getLastLoadedUrl();
        assertTrue(url.startsWith("https://carmarket.example/apptools/_addalert.php?uid="));
        // Everything after "uid=" must be the token: indexOf plus 4 skips those four characters,
        // and the rest must equal buildToken(1) for the signed-in user.
        assertEquals(a.utils.buildToken(1), url.substring(url.indexOf("uid=") + 4));
    }

    @Test
    public void newsListDetailLikeAndShare() {
        Activity_listNews list = Robolectric.buildActivity(Activity_listNews.class).setup().get();
        waitFor(() -> list.newsList.size() > 0);
        laidOut(list.findViewById(R.id.list_news)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Tapping row 0 starts the detail screen with that news id as the int extra "aid".
        assertEquals(list.newsList.get(0).id, open.getIntExtra("aid", 0));
        // The detail screen is built from the same started intent, so it gets exactly the id the
        // list sent.
        Activity_detailnews d = Robolectric.buildActivity(Activity_detailnews.class, open).setup().get();
        TextView source = d.findViewById(R.id.txt_writer);
        // The writer line fills only after the detail reply arrives, which is why the wait comes
        // before reading it.
        waitFor(() -> source.getText().length() > 0);
        assertTrue(source.getText().toString().endsWith(d.newsItem.writer));
        assertEquals(list.newsList.get(0).title, ((TextView) d.findViewById(R.id.txt_title)).getText().toString());
        View like = d.findViewById(R.id.txt_like);
        like.performClick();
        // After a like, the spinner must be gone and the like button shown again, so the request
        // has completed.
        waitFor(() -> like.getVisibility() == View.VISIBLE && d.findViewById(R.id.prg_likes).getVisibility() != View.VISIBLE);
        ConnectivityManager cm = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the next like tap meet no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        like.performClick();
        assertEquals(View.VISIBLE, like.getVisibility());
        // Without a network the tap must leave the button shown and never show the spinner, so no
        // like request starts.
        assertNotEquals(View.VISIBLE, d.findViewById(R.id.prg_likes).getVisibility());
        d.findViewById(R.id.crd_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(d).getNextStartedActivity().getAction());
    }

    @Test
    public void storesOfAGroupOpenTheStoreOrTheReservation() {
        Context app = RuntimeEnvironment.getApplication();
        // Store rows of group 1 open Activity_detailStore with the store id as the int extra
        // "sid".
        Activity_liststory stores = Robolectric.buildActivity(Activity_liststory.class,
                new Intent(app, Activity_liststory.class).putExtra("groupid", 1)).setup().get();
        waitFor(() -> stores.stories.size() > 0);
        laidOut(stores.findViewById(R.id.list_story)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent store = shadowOf(stores).getNextStartedActivity();
        assertEquals(Activity_detailStore.class.getName(), store.getComponent().getClassName());
        assertEquals(stores.stories.get(0).id, store.getIntExtra("sid", 0));

        // Group 8 rows open the market reservation screen instead; there the id travels as the
        // String extra "mid", hence the "" + concatenation.
        Activity_liststory markets = Robolectric.buildActivity(Activity_liststory.class,
                new Intent(app, Activity_liststory.class).putExtra("groupid", 8)).setup().get();
        waitFor(() -> markets.stories.size() > 0);
        laidOut(markets.findViewById(R.id.list_story)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        Intent market = shadowOf(markets).getNextStartedActivity();
        assertEquals(Activity_rezerv_market.class.getName(), market.getComponent().getClassName());
        assertEquals("" + markets.stories.get(0).id, market.getStringExtra("mid"));
    }

    /** A news screen whose price banner holds twelve rows, scrolled to its last row. */
    static ActivityController<Activity_listNews> newsAtLastPrice() {
        // AppState.cars is static and shared, so it is cleared before the twelve identical banners
        // are added to make the adapter count exactly twelve.
        AppState.cars.clear();
        for (int i = 0; i < 12; i++)
            AppState.cars.add(new BannerItem("m", "t", "1400", "1402/01/01", 100, 1));
        ActivityController<Activity_listNews> c = Robolectric.buildActivity(Activity_listNews.class).setup();
        // Index 11 is the last of the twelve rows, and the 100 ms advance runs what the scroll
        // posts.
        c.get().bannerView.scrollToPosition(11);
        Backend.advance(100);
        return c;
    }

    /** How many callbacks of r's class wait in the main looper. */
    static int queued(Runnable r) {
        // Counts dump lines that name r's class followed by a space; the one-element array lets
        // the lambda add to the count. Any queued callback of the same class is counted, not only
        // r itself.
        int[] n = {0};
        Looper.getMainLooper().dump(line -> n[0] += line.contains("callback=" + r.getClass().getName() + " ") ? 1 : 0, "");
        return n[0];
    }

    @Test
    public void newsBannerGoesBackOnceFromItsLastPrice() {
        Activity_listNews list = newsAtLastPrice().get();
        // Dragging forward and back by 5 px at the last row imitates a touch scroll without
        // changing the row in view.
        list.bannerView.scrollBy(5, 0);
        list.bannerView.scrollBy(-5, 0);
        Backend.advance(3000);
        assertEquals(0, ((LinearLayoutManager) list.bannerView.getLayoutManager()).findFirstVisibleItemPosition());
        // After 3000 ms the banner must have wrapped to row 0 with exactly one scroll callback
        // queued, so the drags did not leave a second one.
        assertEquals(1, queued(list.scrollRunnable));
    }

    @Test
    public void newsBannerStopsWithItsScreen() {
        ActivityController<Activity_listNews> c = newsAtLastPrice();
        c.destroy();
        Backend.advance(3100);
        // Once the activity is destroyed and the clock moves on 3100 ms, scrollRunnable must no
        // longer be queued, so the banner loop ends with its screen.
        assertFalse(c.get().handler.hasCallbacks(c.get().scrollRunnable));
    }

    @Test
    public void storesOfGroup99CloseAtOnceWithoutLoading() {
        Context app = RuntimeEnvironment.getApplication();
        Activity_liststory stores = Robolectric.buildActivity(Activity_liststory.class,
                new Intent(app, Activity_liststory.class).putExtra("groupid", 99)).setup().get();
        // Group 99 finishes during setup itself and never shows a dialog, which means no list
        // request is made.
        assertTrue(stores.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aStoreSearchWhoseReplyFailsToParseLeavesNoStaleRows() {
        Context app = RuntimeEnvironment.getApplication();
        Activity_liststory stores = Robolectric.buildActivity(Activity_liststory.class,
                new Intent(app, Activity_liststory.class).putExtra("groupid", 1)).setup().get();
        RecyclerView list = stores.findViewById(R.id.list_story);
        // The first load must show rows before the search, so an empty list afterwards proves the
        // failed reply cleared them.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() > 0));
        // From here list requests get a page that is not JSON; app.server is global, so the
        // finally block restores it even when the wait fails.
        CarwashMarketJobsTest.replyNotData(true);
        try {
            ((EditText) stores.findViewById(R.id.edt_search)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            assertTrue(Backend.idleUntil(() -> stores.stories.isEmpty()));
        } finally {
            CarwashMarketJobsTest.replyNotData(false);
        }
        // The failed parse shows the list-error toast and leaves the adapter empty.
        assertEquals("خطای دریافت لیست", CarwashMarketJobsTest.toast());
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 0));
    }
}
