/*
 * Checks the inspection request screen and its handoff to the payment page, the user's inspection
 * list, a store's header, product tabs and cart, the showroom list and detail screens, and the
 * car-model picker. Helpers from AdvertListTest and AdvertDetailTest build screens, find list rows
 * and read texts and toasts, while the backend is started before every test and the static
 * AppState.cities settings are cleared after. inspection() seeds settings 11 and 12 as the two
 * add-on prices before starting Activity_karshenasy with the advert's extras, and store() waits
 * until the first product tab's fragment has built its view. Several tests turn
 * CarwashMarketJobsTest.replyNotData on around one request to check that a reply that cannot be
 * parsed empties the list instead of keeping the old rows, and turn it off again in finally.
 */
package ir.torlario.bazarkhodro;

import static ir.torlario.bazarkhodro.AdvertDetailTest.start;
import static ir.torlario.bazarkhodro.AdvertDetailTest.started;
import static ir.torlario.bazarkhodro.AdvertListTest.count;
import static ir.torlario.bazarkhodro.AdvertListTest.row;
import static ir.torlario.bazarkhodro.AdvertListTest.tap;
import static ir.torlario.bazarkhodro.AdvertListTest.text;
import static ir.torlario.bazarkhodro.AdvertListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.diegodobelo.expandingview.ExpandingItem;
import com.google.android.material.tabs.TabLayout;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.CodeTitle;
import app.util.AppState;
import app.util.AppUtils;

/** Inspection request and payment, my inspections, a store and its products, showrooms and the car-model picker. */
@RunWith(RobolectricTestRunner.class)
public class InspectionStoreShowroomTest {
    /**
     * The Robolectric application, used for sign-in and for explicit intents.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        // inspection() adds settings to the static AppState.cities; clearing after each test stops
        // them leaking into the next.
        AppState.cities.clear();
    }

    static Activity_karshenasy inspection(int group) {
        // Settings 11 and 12 price the third and fourth items at 150000 and 100000, as the first
        // test's price labels confirm.
        AppState.cities.add(new CodeTitle(11, "150000"));
        AppState.cities.add(new CodeTitle(12, "100000"));
        // group decides which items are offered: 0 shows all four, 10 hides the two expert items
        // and keeps the add-ons.
        Activity_karshenasy screen = start(Activity_karshenasy.class, new Intent().putExtra("aid", 1)
                .putExtra("price", "420000000").putExtra("title", "پژو 206 تیپ 2 تمیز").putExtra("group", group));
        // item3 only gets its click listener once the screen has finished loading, so that marks
        // it ready for clicks.
        assertTrue(Backend.idleUntil(() -> screen.findViewById(R.id.item3).hasOnClickListeners()));
        return screen;
    }

    static String total(Activity screen) {
        // Reads the running total from the window's decor view.
        return text(screen.getWindow().getDecorView(), R.id.txt_showprice);
    }

    /** Taps row pos of the bottom sheet shown last and returns its text. */
    static String pick(int pos) {
        // The row comes from the rec_sheet list of the latest dialog, and its title is read before
        // the click because the click may close the sheet.
        View row = row(ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet), pos);
        String title = text(row, R.id.txt_title);
        row.findViewById(R.id.item).performClick();
        return title;
    }

    @Test
    public void inspectionSumsTheChosenExpertsAndAddOnsAndPaysAtThePaymentPage() throws Exception {
        Backend.signIn(app, 4, "محمد", "09350000004");
        Activity_karshenasy screen = inspection(0);
        View v = screen.getWindow().getDecorView();
        assertEquals("در خواست کارشناسی برای پژو 206 تیپ 2 تمیز", text(v, R.id.txt_title));
        assertEquals(AppUtils.formatPrice("150000") + "  تومان ", text(v, R.id.txt_price_item3));
        assertEquals(AppUtils.formatPrice("100000") + "  تومان ", text(v, R.id.txt_price_item4));
        // Paying with nothing chosen is refused with a toast.
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        assertEquals("ابتدا یکی از آیتمهای بالا را برای آگهی خود انتخاب کنید.", toast());

        // Totals traced: expert 200000 plus technical 400000 gives 600000, adding the add-ons
        // 150000 and 100000 gives 850000, tapping item4 again removes 100000 and tapping item1
        // again clears its expert, leaving 400000 plus 150000 = 550000.
        screen.findViewById(R.id.item1).performClick();
        assertEquals("کارشناسی رنگ و بدنه - 200000 تومان ", pick(0));
        assertEquals("کارشناسی رنگ و بدنه", text(v, R.id.txt_namekarshenas_item1));
        screen.findViewById(R.id.item2).performClick();
        assertEquals("کارشناسی فنی کامل - 400000 تومان ", pick(1));
        assertEquals(AppUtils.formatPrice("400000") + " تومان ", text(v, R.id.txt_price_item2));
        assertEquals(AppUtils.formatPrice("600000") + " تومان ", total(screen));
        screen.findViewById(R.id.item3).performClick();
        screen.findViewById(R.id.item4).performClick();
        assertEquals(AppUtils.formatPrice("850000") + " تومان ", total(screen));
        screen.findViewById(R.id.item4).performClick();
        screen.findViewById(R.id.item1).performClick();
        assertEquals(AppUtils.formatPrice("550000") + " تومان ", total(screen));
        // A cleared expert item shows the placeholder name with a dash.
        assertEquals("آقای -", text(v, R.id.txt_namekarshenas_item1));

        // Paying sends the request and finishes the screen; the next intent is a VIEW intent to
        // the payment start page carrying a request parameter.
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        assertTrue(Backend.idleUntil(screen::isFinishing));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        String page = pay.getDataString();
        assertTrue(page, page.startsWith("https://app.example/api/startpay.php?request="));

        // paid at the payment page, the request shows in my inspections with the advert and amount
        Backend.server.setPaid(true);
        // Only the part from /api/ on is kept and appended to the test server's URL, so the
        // request reaches the test backend rather than the host in the intent.
        try (java.io.InputStream in = new java.net.URL(Backend.server.url() + page.substring(page.indexOf("/api/"))).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("پرداخت موفق"));
        } finally {
            Backend.server.setPaid(false);
        }
        // Once paid, the list holds a single row for this advert with the amount 550000.
        Activity_mykarshenas mine = start(Activity_mykarshenas.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.list_mycarvash);
        assertTrue(Backend.idleUntil(() -> count(list) == 1));
        assertEquals("کارشناسی آگهی پژو 206 تیپ 2 تمیز", text(row(list, 0), R.id.txt_title));
        assertEquals("مبلغ پرداختی " + AppUtils.formatPrice("550000") + " تومان ", text(row(list, 0), R.id.txt_desc));
    }

    @Test
    public void aMotorcycleOffersOnlyTheAddOnsAndCancelCloses() {
        Activity_karshenasy screen = inspection(10);
        assertEquals(View.GONE, screen.findViewById(R.id.item1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.item2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.item3).getVisibility());
        screen.findViewById(R.id.txt_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myInspectionsShowStatusAndOnlyAPendingOneCanBeCancelled() {
        Backend.signIn(app, 1, "علی", "09120000001");
        // User 1 has two inspections on the backend, a pending one first and an approved one
        // second.
        Activity_mykarshenas screen = start(Activity_mykarshenas.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.list_mycarvash);
        assertTrue(Backend.idleUntil(() -> count(list) == 2));
        View pending = row(list, 0), approved = row(list, 1);
        assertEquals("کارشناسی آگهی پژو 206 تیپ 2 تمیز", text(pending, R.id.txt_title));
        assertEquals("مبلغ پرداختی " + AppUtils.formatPrice("350000") + " تومان ", text(pending, R.id.txt_desc));
        assertEquals("تاریخ درخواست " + AppUtils.toPersianDigits("1403/02/10"), text(pending, R.id.txt_date));
        assertEquals("در انتظار تائید", text(pending, R.id.txt_status));
        assertEquals("تائید شده", text(approved, R.id.txt_status));

        // Cancelling an approved request only shows a toast; cancelling the pending one asks for
        // confirmation through txt_next, then removes it so the approved row is the only one left.
        approved.findViewById(R.id.img_cancel).performClick();
        assertEquals("امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید", toast());
        pending.findViewById(R.id.img_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_next).performClick();
        assertTrue(Backend.idleUntil(() -> count(list) == 1));
        assertEquals("درخواست حذف شد", toast());
        assertEquals("تائید شده", text(row(list, 0), R.id.txt_status));
    }

    @Test
    public void myInspectionsRefetchWhoseReplyFailsToParseLeavesNoStaleRows() {
        Backend.signIn(app, 1, "علی", "09120000001");
        org.robolectric.android.controller.ActivityController<Activity_mykarshenas> c =
                org.robolectric.Robolectric.buildActivity(Activity_mykarshenas.class).setup();
        RecyclerView list = c.get().findViewById(R.id.list_mycarvash);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() > 0));
        // With replyNotData on, the refetch that pause, stop, restart and resume trigger gets an
        // answer that is not list data and must leave items empty.
        CarwashMarketJobsTest.replyNotData(true);
        try {
            c.pause().stop().restart().resume();
            assertTrue(Backend.idleUntil(() -> c.get().items.isEmpty()));
        } finally {
            // Turned off in finally so later requests in any test get normal replies.
            CarwashMarketJobsTest.replyNotData(false);
        }
        // The failed parse shows the list-error toast, and the RecyclerView drops its rows once
        // the adapter sees the empty list.
        assertEquals("خطای دریافت لیست", toast());
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 0));
    }

    static Activity_detailStore store() {
        // Waits until the static pager has an adapter whose first tab fragment has built its view;
        // the pager is static, so it belongs to the most recently created store screen.
        Activity_detailStore screen = start(Activity_detailStore.class, new Intent().putExtra("sid", 1));
        assertTrue(Backend.idleUntil(() -> Activity_detailStore.pager != null && Activity_detailStore.pager.getAdapter() != null
                && ((FragmentPagerAdapter) Activity_detailStore.pager.getAdapter()).getItem(0).getView() != null));
        return screen;
    }

    static RecyclerView tab(ViewPager pager, int i) {
        // Reads tab i's product list through the adapter's getItem, so the fragment it returns
        // must already have a view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.list_namaitem);
    }

    @Test
    public void storeShowsItsHeaderAndProductTabsAndItsButtonsWork() {
        Activity_detailStore screen = store();
        View v = screen.getWindow().getDecorView();
        // Store 1 shows its title, description and phone in Persian digits, then two tabs: filters
        // with two products and brake pads with one.
        assertEquals("لوازم یدکی نوین", text(v, R.id.txt_title));
        assertEquals("قطعات اصلی ایران خودرو و سایپا با مدیریت حسن نوین", text(v, R.id.txt_desc));
        assertEquals("تلفن تماس " + AppUtils.toPersianDigits("09121230001"), text(v, R.id.txt_phone));
        TabLayout tabs = screen.findViewById(R.id.tab_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("فیلتر", tabs.getTabAt(0).getText().toString());
        assertEquals("لنت ترمز", tabs.getTabAt(1).getText().toString());
        RecyclerView filters = tab(Activity_detailStore.pager, 0);
        assertEquals(2, count(filters));
        assertEquals(1, count(tab(Activity_detailStore.pager, 1)));
        View oilFilter = row(filters, 0);
        assertEquals("فیلتر روغن پژو", text(oilFilter, R.id.txt_title));
        assertEquals(AppUtils.formatPrice("350000") + " تومان ", text(oilFilter, R.id.txt_price));

        // Adding to the cart while signed out opens login; after sign-in two taps on the same
        // product make one cart row, so the badge reads 1 while getFactorQuantity(1, 1) returns 2.
        oilFilter.findViewById(R.id.img_adtocart).performClick();
        assertEquals(Activity_login.class.getName(), started(screen));
        Backend.signIn(app, 1, "علی", "09120000001");
        oilFilter.findViewById(R.id.img_adtocart).performClick();
        oilFilter.findViewById(R.id.img_adtocart).performClick();
        assertEquals("به سبد خرید شما اضافه شد", toast());
        assertEquals(AppUtils.toPersianDigits("1"), text(v, R.id.txt_countfactor));
        assertEquals(2, AppState.factorDatabase.getFactorQuantity(1, 1));
        // Tapping the cart label opens the invoice screen.
        tap(screen, "سبد");
        assertEquals(Activity_Factor.class.getName(), started(screen));

        // Share wraps its intent in a chooser, so the text is read from EXTRA_INTENT; message and
        // phone use smsto and tel URIs with the store's number.
        screen.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("لوازم یدکی نوین را در"));
        screen.findViewById(R.id.img_message).performClick();
        assertEquals("smsto:09121230001", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.img_phone).performClick();
        assertEquals("tel: 09121230001", shadowOf(screen).getNextStartedActivity().getDataString());
        // The location button shows the address dialog, and once the map style loads its first
        // symbol sits at the store's coordinates.
        screen.findViewById(R.id.img_location).performClick();
        assertEquals("تهران، امین حضور", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_address));
        assertTrue(Backend.idleUntil(() -> screen.mapStyle != null));
        assertEquals(new LatLng(35.690, 51.420), screen.mapStyle.symbols.get(0).getLatLng());
    }

    @Test
    public void aProductImageOpensInAPreviewDialog() {
        Activity_detailStore screen = store();
        // Tapping the image of the second filter product opens a showing dialog that holds an
        // imageview.
        row(tab(Activity_detailStore.pager, 0), 1).findViewById(R.id.img_image).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(preview.findViewById(R.id.imageview) != null);
    }

    @Test
    public void showroomListSearchesAndOpensAShowroom() {
        Activity_listnamayeshgah screen = start(Activity_listnamayeshgah.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.list_namayesh);
        // Both showrooms load, and the title keeps its leading space.
        assertTrue(Backend.idleUntil(() -> count(list) == 2));
        View omid = row(list, 0);
        assertEquals(" اتو گالری نمایشگاه امید", text(omid, R.id.txt_title));
        assertEquals("خرید و فروش خودروهای صفر و کارکرده", text(omid, R.id.txt_desc));
        assertEquals("تهران، خیابان آزادی", text(omid, R.id.txt_address));

        EditText search = screen.findViewById(R.id.edt_search);
        search.setText("وارداتی");
        // Editor action 3 is IME_ACTION_SEARCH; the search narrows the list to one showroom, whose
        // tap opens the detail screen with nid 2.
        search.onEditorAction(3);
        assertTrue(Backend.idleUntil(() -> count(list) == 1));
        row(list, 0).findViewById(R.id.item).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_detailnamayeshgah.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("nid", 0));
    }

    @Test
    public void aShowroomSearchWhoseReplyFailsToParseLeavesNoStaleRows() {
        Activity_listnamayeshgah screen = start(Activity_listnamayeshgah.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.list_namayesh);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 2));
        EditText search = screen.findViewById(R.id.edt_search);
        search.setText("امید");
        // replyNotData is switched on only for the search request, after the first list has
        // loaded, so the failure must clear the two rows already shown.
        CarwashMarketJobsTest.replyNotData(true);
        try {
            search.onEditorAction(3);
            assertTrue(Backend.idleUntil(() -> screen.exhibitions.isEmpty()));
        } finally {
            CarwashMarketJobsTest.replyNotData(false);
        }
        assertEquals("خطای دریافت لیست", toast());
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 0));
    }

    @Test
    public void showroomShowsItsHeaderButtonsAndAdvertTabs() {
        Activity_detailnamayeshgah screen = start(Activity_detailnamayeshgah.class, new Intent().putExtra("nid", 1));
        // Waits until the third tab fragment has a view, since the screen opens on tab 2.
        assertTrue(Backend.idleUntil(() -> Activity_detailnamayeshgah.pager != null && Activity_detailnamayeshgah.pager.getAdapter() != null
                && ((FragmentPagerAdapter) Activity_detailnamayeshgah.pager.getAdapter()).getItem(2).getView() != null));
        View v = screen.getWindow().getDecorView();
        assertEquals(" اتو گالری نمایشگاه امید", text(v, R.id.txt_title));
        assertEquals("خرید و فروش خودروهای صفر و کارکرده با مدیریت رضا امیدی", text(v, R.id.txt_desc));
        assertEquals("تهران، خیابان آزادی", text(v, R.id.txt_address));
        assertEquals("تلفن تماس " + AppUtils.toPersianDigits("02166002233"), text(v, R.id.txt_phone));
        TabLayout tabs = screen.findViewById(R.id.tab_tabs);
        assertEquals(3, tabs.getTabCount());
        // The screen starts on tab 2, which lists both adverts, and tab 1 holds two as well.
        assertEquals(2, tabs.getSelectedTabPosition());
        ViewPager pager = Activity_detailnamayeshgah.pager;
        assertEquals(2, count(tab(pager, 1)));
        RecyclerView all = tab(pager, 2);
        assertEquals(2, count(all));
        View corolla = row(all, 0);
        assertEquals("تویوتا کرولا اتوماتیک", text(corolla, R.id.txt_title));
        assertEquals(AppUtils.toPersianDigits(" مدل 1397"), text(corolla, R.id.txt_model));
        // The first advert row shows its type and hides its date row; tapping it opens advert 4.
        assertEquals(View.VISIBLE, corolla.findViewById(R.id.txt_type).getVisibility());
        assertEquals(View.GONE, corolla.findViewById(R.id.lin_date).getVisibility());
        corolla.findViewById(R.id.item).performClick();
        assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("aid", 0));

        // The phone button dials a different number from the one the message button texts.
        screen.findViewById(R.id.img_phone).performClick();
        assertEquals("tel: 09121110001", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.img_message).performClick();
        assertEquals("smsto:02166002233", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("نمایشگاه امید را در"));
        // The location dialog shows the showroom's address, and the map symbol sits at its
        // coordinates.
        screen.findViewById(R.id.img_location).performClick();
        assertEquals("تهران، خیابان آزادی", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_address));
        assertTrue(Backend.idleUntil(() -> screen.mapStyle != null));
        assertEquals(new LatLng(35.700, 51.338), screen.mapStyle.symbols.get(0).getLatLng());
    }

    @Test
    public void carModelPickerGroupsTheCarsUnderSixMakers() {
        Activity_selectcarstore screen = start(Activity_selectcarstore.class, new Intent());
        // The first child of expandingList holds one ExpandingItem per maker; six groups appear
        // once the list loads, each with its models as sub items.
        ViewGroup groups = (ViewGroup) screen.expandingList.getChildAt(0);
        assertTrue(Backend.idleUntil(() -> groups.getChildCount() == 6));
        ExpandingItem ikco = (ExpandingItem) groups.getChildAt(0), pars = (ExpandingItem) groups.getChildAt(5);
        assertEquals("گروه صنعتی ایران خودرو", text(ikco, R.id.title));
        assertEquals(2, ikco.getSubItemsCount());
        assertEquals("پژو 206", text(ikco.getSubItemView(0), R.id.sub_title));
        assertEquals("سمند", text(ikco.getSubItemView(1), R.id.sub_title));
        assertEquals("شرکت پارس خودرو", text(pars, R.id.title));
        assertEquals("پارس تندر", text(pars.getSubItemView(0), R.id.sub_title));
    }

    /** Row counts of the tab lists the screen shows, in its fragment manager's order. */
    static List<Integer> tabRows(FragmentActivity screen) {
        // Fragments without a view are skipped, so only tabs that have built their view are
        // counted.
        List<Integer> rows = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) rows.add(count(f.getView().findViewById(R.id.list_namaitem)));
        }
        return rows;
    }

    @Test
    public void storeAndShowroomTabsStillShowTheirAdvertsAfterTheScreenIsRecreated() {
        // Each screen is recreated once its two tabs are filled, and the per-tab row counts
        // captured before recreate must come back equal, so the restored tab fragments get their
        // rows again instead of showing empty lists.
        ActivityController<?>[] screens = {
                Robolectric.buildActivity(Activity_detailStore.class, new Intent(app, Activity_detailStore.class).putExtra("sid", 1)).setup(),
                Robolectric.buildActivity(Activity_detailnamayeshgah.class, new Intent(app, Activity_detailnamayeshgah.class).putExtra("nid", 1)).setup()};
        for (ActivityController<?> screen : screens) {
            assertTrue(Backend.idleUntil(() -> tabRows((FragmentActivity) screen.get()).size() == 2));
            List<Integer> rows = tabRows((FragmentActivity) screen.get());
            screen.recreate();
            assertTrue(Backend.idleUntil(() -> rows.equals(tabRows((FragmentActivity) screen.get()))));
        }
    }
}
