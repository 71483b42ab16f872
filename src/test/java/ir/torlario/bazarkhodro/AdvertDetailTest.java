/*
 * Drives the advert detail, full-screen image, favourites and report screens under Robolectric
 * against the local Backend, which setUp starts before each test. Screens are built with an intent
 * aimed at the activity and run up to resumed; the detail helper also waits until the asynchronous
 * load has filled the title. Actions are checked through the intents a screen starts, read one at
 * a time from Robolectric's queue, and through toasts, dialogs and the local favourites table.
 * Whether an action goes ahead or sends the user to login depends on whether Backend.signIn was
 * called first.
 */
package ir.torlario.bazarkhodro;

import static ir.torlario.bazarkhodro.AdvertListTest.count;
import static ir.torlario.bazarkhodro.AdvertListTest.row;
import static ir.torlario.bazarkhodro.AdvertListTest.tap;
import static ir.torlario.bazarkhodro.AdvertListTest.text;
import static ir.torlario.bazarkhodro.AdvertListTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;
import app.util.DatabaseHelper;
import app.util.FullscreenSliderAdapter;

/** Advert detail and its actions, full-screen images, favourites and the report screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertDetailTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass fills in the component on the caller's intent, so any extras already put on it
        // reach the activity.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static Activity_detailAdvert detail(int aid) {
        Activity_detailAdvert screen = start(Activity_detailAdvert.class, new Intent().putExtra("aid", aid));
        TextView title = screen.findViewById(R.id.txt_title1);
        // The title stays empty until the advert reply is bound, so a non-empty title marks the
        // load as done. The assertion fails if the wait gives up.
        assertTrue(Backend.idleUntil(() -> title.getText().length() > 0));
        return screen;
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns. Consecutive calls therefore see
        // successive launches, and a launch already read is not seen again.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void detailShowsTheAdvertItsSpecsExpertCommentAndSimilarAdverts() {
        Activity_detailAdvert screen = detail(2);
        View v = screen.getWindow().getDecorView();
        assertEquals("سمند LX کارشناسی شده", text(v, R.id.txt_title1));
        // The price text is the formatted raw price 380000000 followed by a fixed suffix.
        assertEquals(AppUtils.formatPrice("380000000") + " تومان ", text(v, R.id.txt_price));
        assertTrue(text(v, R.id.txt_time).endsWith(" در مشهد"));
        assertEquals("ایران خودرو سمند", text(v, R.id.txt_brandtype));
        assertEquals(AppUtils.toPersianDigits("1401"), text(v, R.id.txt_model));
        assertEquals("بدون رنگ", text(v, R.id.txt_badane));
        assertEquals(AppUtils.toPersianDigits("20000"), text(v, R.id.txt_kilometer));
        assertEquals("دوگانه", text(v, R.id.txt_gas));
        assertEquals("سالم و پلمپ", text(v, R.id.txt_shasy));
        assertEquals(AppUtils.toPersianDigits("10") + " ماه ", text(v, R.id.txt_bimeh));
        assertEquals("نقره ای", text(v, R.id.txt_colorext));
        assertEquals("دنده ای", text(v, R.id.txt_gear));
        assertEquals("ملی", text(v, R.id.txt_pelak));
        assertEquals("کارشناسی شده توسط کارشناس", text(v, R.id.txt_desc));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_exp).getVisibility());
        assertEquals(screen.getString(R.string.txt_comment), text(v, R.id.txt_comment));
        // The slider view wraps its ViewPager as its first child. Advert 2 has one image.
        ViewPager slider = (ViewPager) ((ViewGroup) screen.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(1, slider.getAdapter().getCount());

        RecyclerView similar = screen.findViewById(R.id.rec_otheradvert);
        // Similar adverts arrive through a separate reply, hence this second wait.
        assertTrue(Backend.idleUntil(() -> similar.getChildCount() == 1));
        assertEquals("پژو 206 تیپ 2 تمیز", text(similar.getChildAt(0), R.id.txt_title));
        similar.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("aid", 0));
        // Opening a similar advert finishes the current detail screen instead of stacking a second
        // one.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRequestAdvertHidesTheVehicleRowsAndUnknownValuesShowAsUnknown() {
        Activity_detailAdvert screen = detail(5);
        View v = screen.getWindow().getDecorView();
        assertEquals("خریدار تیبا - درخواستی", text(v, R.id.txt_title1));
        // Advert 5 is a buy request, so the vehicle rows and the expert marker are hidden. Missing
        // values show an unknown label; the body label keeps its surrounding spaces while the
        // others do not.
        assertEquals(View.GONE, screen.findViewById(R.id.lin_item1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_exp).getVisibility());
        assertEquals(" نامشخص ", text(v, R.id.txt_badane));
        for (int id : new int[]{R.id.txt_gas, R.id.txt_shasy, R.id.txt_colorext, R.id.txt_gear, R.id.txt_pelak})
            assertEquals("نامشخص", text(v, id));
    }

    @Test
    public void detailActionsCallBookmarkShareReportHelpFullScreenAndInspection() {
        // The user is signed in as user 1, so the actions below go ahead instead of opening the
        // login.
        Backend.signIn(app, 1, "علی", "09120000001");
        Activity_detailAdvert screen = detail(1);
        screen.findViewById(R.id.crd_phone).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The contact sheet is the latest dialog. Its call row shows the number in Persian digits,
        // while the dial and message URIs keep Latin digits.
        assertEquals(" تماس با " + AppUtils.toPersianDigits("09120000001"), text(sheet.getWindow().getDecorView(), R.id.txt_call));
        sheet.findViewById(R.id.txt_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel: 09120000001", dial.getDataString());
        sheet.findViewById(R.id.txt_message).performClick();
        assertEquals("smsto:09120000001", shadowOf(screen).getNextStartedActivity().getDataString());

        // Bookmark works as a toggle. The first tap adds a row to the favourites table and the
        // second removes it, each with its own toast.
        screen.findViewById(R.id.crd_bookmark).performClick();
        assertEquals("نشان گذاری انجام شد", toast());
        assertTrue(new DatabaseHelper(app).isFavorite(1));
        screen.findViewById(R.id.crd_bookmark).performClick();
        assertEquals("نشان گذاری حذف شد", toast());
        assertFalse(new DatabaseHelper(app).isFavorite(1));

        screen.findViewById(R.id.crd_share).performClick();
        // Sharing goes through a chooser, so the actual share intent is nested under EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("پژو 206 تیپ 2 تمیز را در اپلیکیشن"));
        screen.findViewById(R.id.crd_policy).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_report.class.getName(), report.getComponent().getClassName());
        // The report screen takes the advert id as a string under adid, unlike the int aid used by
        // the detail and inspection screens.
        assertEquals("1", report.getStringExtra("adid"));
        tap(screen, "راهنمای خرید امن");
        assertEquals("https://market.example/laws.html", shadowOf(screen).getNextStartedActivity().getDataString());
        tap(screen, "نمایش تمام صفحه");
        // The image names are joined with the ☻ separator into a single string extra.
        assertEquals("a1.jpg☻a1b.jpg", shadowOf(screen).getNextStartedActivity().getStringExtra("showimage"));
        tap(screen, "درخواست کارشناسی");
        Intent inspect = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_karshenasy.class.getName(), inspect.getComponent().getClassName());
        assertEquals(1, inspect.getIntExtra("aid", 0));
        // The inspection screen gets the price as a string and group 0, along with the id and
        // title.
        assertEquals("420000000", inspect.getStringExtra("price"));
        assertEquals("پژو 206 تیپ 2 تمیز", inspect.getStringExtra("title"));
        assertEquals(0, inspect.getIntExtra("group", -1));
    }

    @Test
    public void signedOutTheContactBookmarkReportAndInspectionOpenTheLogin() {
        Activity_detailAdvert screen = detail(1);
        // Each pass reads its launch back with started, which consumes the intent, so no pass sees
        // an earlier pass's launch.
        for (int id : new int[]{R.id.crd_phone, R.id.crd_bookmark, R.id.crd_policy}) {
            screen.findViewById(id).performClick();
            assertEquals(Activity_login.class.getName(), started(screen));
        }
        tap(screen, "درخواست کارشناسی");
        assertEquals(Activity_login.class.getName(), started(screen));
        // A bookmark tap while signed out stores nothing.
        assertFalse(new DatabaseHelper(app).isFavorite(1));
    }

    @Test
    public void fullScreenShowsEveryImageOfTheAdvert() {
        Activity_fullscreenimage screen = start(Activity_fullscreenimage.class, new Intent().putExtra("showimage", "a1.jpg☻a1b.jpg"));
        ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(R.id.imageSlider)).getChildAt(0);
        FullscreenSliderAdapter images = (FullscreenSliderAdapter) pager.getAdapter();
        // The extra is split on ☻ into two items, and each is prefixed with the server's image
        // address. For example, a1b.jpg becomes the full URL of the second item.
        assertEquals(2, images.getCount());
        assertEquals("https://app-server.example/api/images/a1b.jpg", images.items.get(1).model);
    }

    @Test
    public void favouritesListTheBookmarkedAdvertsNewestFirstAndOpenThem() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.openWritableDb();
        // The rows go straight into the favourite table in the order 1, 3, 2. The list shows them
        // in reverse order of insertion, 2, 3, 1, which is what rows 0 to 2 below check.
        for (int aid : new int[]{1, 3, 2}) {
            ContentValues row = new ContentValues();
            row.put("aid", aid);
            db.database.insert("favorite", null, row);
        }
        db.database.close();
        Activity_favorites screen = start(Activity_favorites.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.list_advert);
        // count returns -1 until an adapter is set, so this wait needs both the adapter and all
        // three rows.
        assertTrue(Backend.idleUntil(() -> count(list) == 3));
        View expert = row(list, 0), pride = row(list, 1), peugeot = row(list, 2);
        assertEquals("سمند LX کارشناسی شده", text(expert, R.id.txt_title));
        // Advert 2 is verified, so a fixed label replaces a showroom name. Advert 3 has a showroom
        // and a negotiable price. Advert 1 shows the type marker and has no showroom link.
        assertEquals("تائید بازار خودرو", text(expert, R.id.txt_namayeshgah));
        assertEquals(" توافقی ", text(pride, R.id.txt_price));
        assertEquals(" اتوگالری نمایشگاه امید", text(pride, R.id.txt_namayeshgah));
        assertEquals(View.VISIBLE, peugeot.findViewById(R.id.txt_type).getVisibility());
        assertEquals(View.GONE, peugeot.findViewById(R.id.lin_shownamayeshgah).getVisibility());

        pride.findViewById(R.id.item).performClick();
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("aid", 0));
        pride.findViewById(R.id.lin_shownamayeshgah).performClick();
        Intent showroom = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_detailnamayeshgah.class.getName(), showroom.getComponent().getClassName());
        assertEquals(1, showroom.getIntExtra("nid", 0));
    }

    static Activity_report report(String comment) {
        // The user is not signed in here. Tests that expect the report to go through sign in
        // first.
        Activity_report screen = start(Activity_report.class, new Intent().putExtra("adid", "3"));
        ((EditText) screen.findViewById(R.id.edt_comment)).setText(comment);
        return screen;
    }

    @Test
    public void aReportWithAReasonAndCommentIsSent() {
        Backend.signIn(app, 1, "علی", "09120000001");
        Activity_report screen = report("این آگهی تکراری است");
        ((RadioButton) screen.findViewById(R.id.rdb_report2)).setChecked(true);
        // selectedOption follows the checked button, so checking rdb_report2 sets it to 2.
        assertEquals(2, screen.selectedOption);
        screen.findViewById(R.id.txt_sendreport).performClick();
        // A dialog is shown while the report is sent. Once the latest dialog exists and is no
        // longer showing, the reply has been handled.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("گزارش شما ثبت شد", toast());
    }

    @Test
    public void aShortCommentOrNoReasonIsRefusedAndSignedOutGoesToLogin() {
        Activity_report screen = report("کوتاه است");
        screen.findViewById(R.id.txt_sendreport).performClick();
        // While signed out, sending goes to login before the reason or the comment is checked.
        assertEquals(Activity_login.class.getName(), started(screen));

        Backend.signIn(app, 1, "علی", "09120000001");
        ((RadioButton) screen.findViewById(R.id.rdb_report1)).setChecked(true);
        screen.findViewById(R.id.txt_sendreport).performClick();
        assertEquals("به توضیحات بیشتری نیاز داریم", toast());
        // A comment that is too short is refused before any dialog opens, so no dialog was ever
        // shown.
        assertTrue(ShadowDialog.getLatestDialog() == null);

        Activity_report noReason = report("دلیل را انتخاب نکرده ام");
        noReason.findViewById(R.id.txt_sendreport).performClick();
        // With a long enough comment but no reason chosen, a dialog does open and is closed before
        // the reason toast appears. This wait relies on that order.
        assertTrue(Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("دلیل گزارش را انتخاب کنید", toast());
    }
}
