/*
 * Runs one parameterized case per activity: sign in and start the app's loading, open the screen
 * with the extras the app sends, then compare it with its layout. Each case inflates the layout
 * resource on its own and walks the result recursively. Every resource id found there must also be
 * found in the running activity. A case also fails if the screen finishes at once or shows any
 * toast.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.AppState;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;
import ir.torlario.bazarkhodro.R.layout;

/** Each activity of the manifest starts with the extras the app gives it and shows every view id of its layout. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The activity's simple name labels each case, which comes from the first element of its row.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Extras keep their Java types, so an int here arrives as an int extra and a String as a
        // String one. The fullscreen image screen gets two file names joined by ☻.
        return Arrays.asList(
                row(Splash.class, layout.activity_splash),
                row(ActivitySelectCity.class, layout.activity_select_city),
                row(Activity_Factor.class, layout.activity_factor),
                row(Activity_addadvertonlie.class, layout.activity_addadvertonlie),
                row(Activity_advertlist.class, layout.activity_advert_list, "nid", "", "filter", ""),
                row(Activity_alert.class, layout.activity_alert),
                row(Activity_alert_online.class, layout.activity_alert_online),
                row(Activity_buyexpress.class, layout.activity_buyexpress),
                row(Activity_carvash.class, layout.activity_carvash),
                row(Activity_completeBuy.class, layout.activity_complete_buy),
                row(Activity_detailAdvert.class, layout.activity_detail_advert, "aid", 1),
                row(Activity_detailStore.class, layout.activity_detail_store, "sid", 1),
                row(Activity_detailnamayeshgah.class, layout.activity_detailnamayeshgah, "nid", 1),
                row(Activity_detailnews.class, layout.activity_detailnews, "aid", 1),
                row(Activity_editAdvert.class, layout.activity_edit_advert, "id", 1),
                row(Activity_emdadkhodro.class, layout.activity_emdadkhodro, "type", 1),
                row(Activity_favorites.class, layout.activity_favorites),
                row(Activity_fullmap.class, layout.activity_fullmap),
                row(Activity_fullscreenimage.class, layout.activity_fullscreenimage, "showimage", "a1.jpg\u263ba1b.jpg"),
                row(Activity_karshenasy.class, layout.activity_karshenasy, "aid", 1, "price", "420000000", "title", "پژو 206", "group", 0),
                row(Activity_listNews.class, layout.activity_list_news),
                row(Activity_listnamayeshgah.class, layout.activity_listnamayeshgah),
                row(Activity_liststory.class, layout.activity_liststory, "groupid", 1),
                row(Activity_login.class, layout.activity_login),
                row(Activity_marketslist.class, layout.activity_marketslist),
                row(Activity_myads.class, layout.activity_myads),
                row(Activity_myalert.class, layout.activity_myalert),
                row(Activity_mycarvash.class, layout.activity_mycarvash),
                row(Activity_mykarshenas.class, layout.activity_mykarshenas),
                row(Activity_mymarket.class, layout.activity_mymarket),
                row(Activity_mypardakht.class, layout.activity_actvity_pardakht),
                row(Activity_rezerv_market.class, layout.activity_rezerv_market, "mid", "3"),
                row(Activity_sefareshycar.class, layout.activity_sefareshycar, "type", 1),
                row(Activity_selectcarstore.class, layout.activity_selectcarstore),
                row(Activity_selectemdad.class, layout.activity_selectemdad),
                row(MainActivity.class, layout.activity_main),
                row(Activity_priceday.class, layout.frag_pricecar),
                row(Activity_report.class, layout.activity_report, "adid", "1"),
                row(Activity_addAdvert.class, layout.activity_add_advert),
                row(Activity_pardakht.class, layout.activity_pardakht, "aid", 1));
    }

    /** The activity, its layout and the intent extras as key, value pairs. */
    static Object[] row(Class<? extends Activity> cls, int layout, Object... extras) {
        // extras is one element of the row, so parameter 3 receives the whole key, value array.
        return new Object[] {cls.getSimpleName(), cls, layout, extras};
    }

    /**
     * Each index matches a position in the array that row builds.
     */
    @Parameter(0) public String name;
    @Parameter(1) public Class<? extends Activity> cls;
    @Parameter(2) public int res;
    @Parameter(3) public Object[] extras;

    @Test
    public void showsItsLayout() {
        Backend.start();
        // The login screen is the only one tested signed out.
        if (cls != Activity_login.class)
            Backend.signIn(RuntimeEnvironment.getApplication(), 1, "u", "09120000001");
        if (cls != Splash.class && AppState.cities.isEmpty()) { // the app always passes the splash's load first
            // The splash is built, Backend time is moved 2600 ms, then 100 ms at a time until the
            // splash starts its next screen. The result of idleUntil is not checked here.
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            Backend.advance(2600);
            Backend.idleUntil(() -> { Backend.advance(100); return shadowOf(splash).getNextStartedActivity() != null; });
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra((String) extras[i], (java.io.Serializable) extras[i + 1]);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The counter lives in an array because the lambda can only capture an effectively final
        // variable. The condition gives the screen 40 turns to load, and the result is ignored.
        int[] turns = {0};
        Backend.idleUntil(() -> ++turns[0] >= 40);
        assertFalse(name + " finished at once", activity.isFinishing());
        // Any toast counts as a failure here, since the screen received every extra it needs.
        assertEquals(name + " showed an error toast", 0, ShadowToast.shownToastCount());
        // Inflating into a detached FrameLayout without attaching gives the root real layout
        // params, and leaves a separate view tree whose ids can be checked against the live
        // activity.
        has(activity, LayoutInflater.from(activity).inflate(res, new FrameLayout(activity), false));
    }

    /**
     * Walks the tree depth-first, checking each view with an id and then its children.
     */
    private void has(Activity activity, View view) {
        if (view.getId() >= 0x01000000) // a resource id, not NO_ID or a generated one
            assertNotNull(name + " lacks view " + activity.getResources().getResourceEntryName(view.getId()),
                    activity.findViewById(view.getId()));
        // Children are visited whether or not their parent has an id.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                has(activity, ((ViewGroup) view).getChildAt(i));
    }
}
