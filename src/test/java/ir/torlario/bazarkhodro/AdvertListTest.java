/*
 * Drives the advert list screen against the local Backend. It covers what the rows show, paging on
 * scroll, the add button, search, filter labels and sheets, the city picker, and where taps lead.
 * setUp starts the backend and sets the static loadOnResume flag, and tearDown empties the static
 * city list. The static helpers for opening the list, finding and tapping views by text, and
 * reading rows, counts and toasts are also imported by AdvertDetailTest, so changing them affects
 * both files. Most checks compare the advert ids the screen holds, in order, after waiting for the
 * spinner to hide.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.AdvertItem;
import app.model.CodeTitle;
import app.util.AppState;
import app.util.AppUtils;

/** The advert list: rows, second page, FAB, search, filters, cities and where its rows and buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class AdvertListTest {

    @Before
    public void setUp() {
        Backend.start();
        // The flag is static, so each test sets it afresh instead of inheriting whatever an
        // earlier test left behind.
        Activity_advertlist.loadOnResume = true;
    }

    @After
    public void tearDown() {
        AppState.cities.clear();
    }

    static ActivityController<Activity_advertlist> open() {
        // Empty nid and filter extras give the unfiltered list, whose first page is adverts 6, 5,
        // 4, 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_advertlist.class)
                .putExtra("nid", "").putExtra("filter", "");
        ActivityController<Activity_advertlist> c = Robolectric.buildActivity(Activity_advertlist.class, intent).setup();
        assertTrue(Backend.idleUntil(() -> loaded(c.get())));
        return c;
    }

    /** The load finished: the spinner is hidden again. */
    static boolean loaded(Activity_advertlist list) {
        return list.spinner.getVisibility() == View.GONE;
    }

    static List<Integer> ids(List<AdvertItem> adverts) {
        // Reduces the adverts to their ids so whole lists, order included, can be compared with
        // one assertEquals.
        List<Integer> out = new ArrayList<>();
        for (AdvertItem a : adverts) out.add(a.id);
        return out;
    }

    /** Taps the view showing this text: the click goes to it or to the nearest clickable parent. */
    static void tap(Activity activity, String text) {
        // Once the labelled view is found, the loop walks up through its parents to the first one
        // with a click listener. Reaching the root yields null and fails the assertion, whose
        // message is the text.
        View v = find(activity.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        assertTrue(text, v != null && v.performClick());
    }

    static View find(View v, String text) {
        // The search is depth-first in child order. The first view whose entire text equals the
        // argument wins, so a label shown twice resolves to the earlier one.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    static String toast() {
        // Reads the latest toast through the R.id.text child of its view, so it only fits toasts
        // whose view holds that id.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** The row at pos, after laying the list out tall enough to hold every row. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // At 20000 pixels tall, every row is laid out. Without this, positions a normal-height
        // list leaves unbound would make findViewHolderForAdapterPosition return null.
        list.layout(0, 0, 1000, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so a wait for a real count cannot match before the
        // adapter exists.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsThenSecondPageAtTheBottomAndTheFabFollowsTheScroll() {
        Activity_advertlist screen = open().get();
        assertEquals(Arrays.asList(6, 5, 4, 3), ids(screen.adverts));
        RecyclerView list = screen.findViewById(R.id.list_advert);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 4));
        View truck = list.getChildAt(0), buyer = list.getChildAt(1), corolla = list.getChildAt(2), pride = list.getChildAt(3);
        assertEquals("کامیون ولوو FH16", text(truck, R.id.txt_title));
        // The truck's price of 2000000000 is shown formatted with the suffix, and its model field
        // shows the kilometres in Persian digits.
        assertEquals(AppUtils.formatPrice("2000000000") + " تومان ", text(truck, R.id.txt_price));
        assertEquals(AppUtils.toPersianDigits("900000 کیلومتر "), text(truck, R.id.txt_model));
        assertTrue(text(truck, R.id.txt_date).endsWith(" در مشهد"));
        // The price text depends on the advert: the buy request shows a request label and advert 3
        // a negotiable label. Only advert 3's row shows the showroom link with its name.
        assertEquals(" درخواستی ", text(buyer, R.id.txt_price));
        assertEquals(View.VISIBLE, corolla.findViewById(R.id.txt_type).getVisibility());
        assertEquals(View.GONE, truck.findViewById(R.id.txt_type).getVisibility());
        assertEquals(" توافقی ", text(pride, R.id.txt_price));
        assertEquals(View.VISIBLE, pride.findViewById(R.id.lin_shownamayeshgah).getVisibility());
        assertEquals(" اتوگالری نمایشگاه امید", text(pride, R.id.txt_namayeshgah));
        assertEquals(View.GONE, truck.findViewById(R.id.lin_shownamayeshgah).getVisibility());

        // scrolled to the end: the next page is appended and the FAB hides; scrolling up shows it
        screen.nestedScrollView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The scroll view needs a size before it can scroll. The offset of 100000 is clamped to
        // the bottom, which both hides the add button and requests the next page.
        screen.nestedScrollView.layout(0, 0, 480, 300);
        screen.nestedScrollView.scrollTo(0, 100000);
        assertTrue(screen.fabAddAdvert.isHidden());
        assertTrue(Backend.idleUntil(() -> screen.adverts.size() == 6));
        // The second page, adverts 2 and 1, is appended after the first instead of replacing it.
        assertEquals(Arrays.asList(6, 5, 4, 3, 2, 1), ids(screen.adverts));
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 6));
        screen.nestedScrollView.scrollTo(0, 0);
        assertFalse(screen.fabAddAdvert.isHidden());
    }

    @Test
    public void searchAndEachFilterReloadWithTheirCondition() {
        Activity_advertlist screen = open().get();
        // Each label replaces the previous filter instead of narrowing it. Sale gives 6, 4, 3, 2,
        // and the next label, buy, gives only 5, which was not in the sale result. The all label
        // brings back the first page.
        Object[][] filters = {
                {"فروش", Arrays.asList(6, 4, 3, 2)}, {"خرید", Arrays.asList(5)}, {"فوری", Arrays.asList(4, 1)},
                {"کارشناسی شده", Arrays.asList(2)}, {"سواری", Arrays.asList(5, 4, 3, 2)}, {"سنگین", Arrays.asList(6)},
                {"موتور", Arrays.asList()}, {"سایپا", Arrays.asList(5, 3)}, {"همه", Arrays.asList(6, 5, 4, 3)}};
        for (Object[] f : filters) {
            tap(screen, (String) f[0]);
            assertTrue(Backend.idleUntil(() -> loaded(screen)));
            assertEquals((String) f[0], f[1], ids(screen.adverts));
        }

        tap(screen, "سال ساخت");
        RecyclerView years = ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet);
        years.measure(0, 0);
        years.layout(0, 0, 1000, 10000);
        // The year sheet lists years downward from 1404, so 1399 sits at position 1404 - 1399 = 5.
        View y1399 = years.findViewHolderForAdapterPosition(1404 - 1399).itemView;
        assertEquals("1399", text(y1399, R.id.txt_title));
        y1399.performClick();
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        assertEquals(Arrays.asList(3, 1), ids(screen.adverts));

        tap(screen, "بازه قیمت");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_price1)).setText("300000000");
        ((EditText) sheet.findViewById(R.id.edt_price2)).setText("500000000");
        sheet.findViewById(R.id.txt_btnoknewad).performClick();
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        // Only adverts priced between 300000000 and 500000000 remain: advert 2 at 380000000 and
        // advert 1 at 420000000.
        assertEquals(Arrays.asList(2, 1), ids(screen.adverts));

        // back drops the active filter first and shows the whole list again
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        assertEquals(Arrays.asList(6, 5, 4, 3), ids(screen.adverts));

        EditText search = screen.findViewById(R.id.edt_search);
        search.setText("پراید");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        assertEquals(Arrays.asList(3), ids(screen.adverts));
    }

    @Test
    public void theMainScreensBuyButtonListsOnlyBuyRequests() {
        // MainActivity is given one city entry before it is built, and tearDown clears it again.
        AppState.cities.add(new CodeTitle(16, "1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls the buy button's handler directly with a null view, then opens the list with the
        // intent it started. Only buy request 5 comes back.
        main.listadvertkharid(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity_advertlist screen = Robolectric.buildActivity(Activity_advertlist.class, intent).setup().get();
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        assertEquals(Arrays.asList(5), ids(screen.adverts));
    }

    @Test
    public void aPriceRangeWithMinNotBelowMaxIsRefused() {
        Activity_advertlist screen = open().get();
        tap(screen, "بازه قیمت");
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_price1)).setText("500000000");
        ((EditText) sheet.findViewById(R.id.edt_price2)).setText("300000000");
        // A minimum of 500000000 against a maximum of 300000000 is refused: a toast appears, the
        // sheet stays open and the filter stays empty.
        sheet.findViewById(R.id.txt_btnoknewad).performClick();
        assertEquals("مقادیر به درستی وارد نشده اند.", toast());
        assertTrue(sheet.isShowing());
        assertEquals("", screen.filter);
    }

    @Test
    public void chosenCitiesSetTheLabelAndReplaceTheList() {
        ActivityController<Activity_advertlist> c = open();
        Activity_advertlist screen = c.get();
        assertEquals("همه شهرها", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
        tap(screen, "همه شهرها");
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivitySelectCity.class.getName(), pick.getComponent().getClassName());

        // The list is paused before the picker is built, and the resume at the end is what reloads
        // it with the chosen cities.
        c.pause();
        ActivitySelectCity picker = Robolectric.buildActivity(ActivitySelectCity.class, pick).setup().get();
        assertTrue(Backend.idleUntil(() -> find(picker.getWindow().getDecorView(), "مشهد") != null));
        tap(picker, "تهران");
        tap(picker, "مشهد");
        picker.findViewById(R.id.txt_coninue).performClick();
        assertTrue(picker.isFinishing());
        c.resume();

        assertEquals(AppUtils.toPersianDigits("2") + " شهر ", ((TextView) screen.findViewById(R.id.txt_location)).getText().toString());
        // The label shows how many cities were chosen, and cityIds joins their ids with commas.
        // The reload then returns 6, 3, 2, 1.
        assertEquals("1,2", screen.cityIds);
        assertTrue(Backend.idleUntil(() -> loaded(screen)));
        assertEquals(Arrays.asList(6, 3, 2, 1), ids(screen.adverts));
    }

    @Test
    public void rowsAndButtonsOpenTheirScreensAndSomeNeedALogin() {
        Activity_advertlist screen = open().get();
        RecyclerView list = screen.findViewById(R.id.list_advert);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 4));
        list.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals(6, shadowOf(screen).getNextStartedActivity().getIntExtra("aid", 0));
        list.getChildAt(3).findViewById(R.id.lin_shownamayeshgah).performClick();
        Intent showroom = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_detailnamayeshgah.class.getName(), showroom.getComponent().getClassName());
        assertEquals(1, showroom.getIntExtra("nid", 0));

        // Clearing the setting preferences signs the user out, so the add button opens login.
        // After signIn, the same button opens the online add-advert screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().clear().commit();
        screen.fabAddAdvert.performClick();
        assertEquals(Activity_login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Backend.signIn(RuntimeEnvironment.getApplication(), 1, "علی", "09120000001");
        screen.fabAddAdvert.performClick();
        assertEquals(Activity_addadvertonlie.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.lin_carwash).performClick();
        assertEquals(Activity_carvash.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen, "نمایشگاه ها");
        assertEquals(Activity_listnamayeshgah.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
