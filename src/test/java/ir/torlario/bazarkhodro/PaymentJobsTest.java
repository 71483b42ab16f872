/*
 * Exercises buying a plan for an advert end to end, against the test Backend. payPlan picks a plan
 * on Activity_pardakht and returns the payment page URL it opens. result fetches that page from
 * the test server, paid or not, and follows its return link into Activity_completeBuy. The main
 * test then checks the payments list and the advert's vip value. The static helpers, post among
 * them, are shared with MyAdvertsTest.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.CodeTitle;
import app.util.AppState;

/** Paying for an advert plan, the payment result and the payments list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @After
    public void tearDown() {
        // AppState.cities is static and outlives the test. Clearing it keeps ScreensTest from
        // skipping its splash load, which runs only while the list is empty.
        AppState.cities.clear();
    }

    /**
     * This reads a custom toast view that has a TextView with id text. It fails if no toast was
     * shown or the latest one has no such view.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Picks plan 3 for the advert on the plan screen, pays and returns the payment page opened. */
    static String payPlan(int aid) {
        Activity_pardakht screen = Robolectric.buildActivity(Activity_pardakht.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_pardakht.class).putExtra("aid", aid)).setup().get();
        // Paying before any plan is chosen must only show the choose-an-item toast and start
        // nothing.
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        assertEquals("ابتدا یکی از آیتمهای بالا را برای آگهی خود انتخاب کنید.", toastText());
        // item2 picks the plan whose price text starts with the formatted 70000 and which the
        // advert later holds as vip 3.
        screen.findViewById(R.id.item2).performClick();
        assertTrue(((TextView) screen.findViewById(R.id.txt_showprice)).getText().toString().startsWith(app.util.AppUtils.formatPrice("70000")));
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        // The screen finishes only after the server answers, and then the next started activity is
        // the browser intent.
        assertTrue(Backend.idleUntil(screen::isFinishing));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The URL itself is the assertion message, so a wrong address shows in the failure.
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://app.example/api/startpay.php?request="));
        return page.getDataString();
    }

    /** Opens the payment page, paid only when the test says so, then the screen its return link opens. */
    static String result(String page, boolean paid) throws Exception {
        // The paid flag is set only for this fetch and is reset in finally, so a failed read
        // cannot leave later fetches paid.
        Backend.server.setPaid(paid);
        String html;
        try (java.io.InputStream in = new java.net.URL(Backend.server.url() + page.substring(page.indexOf("/api/"))).openStream()) {
            html = new String(in.readAllBytes(), "UTF-8");
        } finally {
            Backend.server.setPaid(false);
        }
        // The greedy .* before href makes this take the last href in the page, and (?s) lets .
        // cross line breaks. If the page has no href, the whole HTML is left unchanged and becomes
        // the URI.
        Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(html.replaceAll("(?s).*href=\"([^\"]*)\".*", "$1")));
        // The manifest must route the page's return link to Activity_completeBuy, as a browser
        // would.
        assertEquals(Activity_completeBuy.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        Activity_completeBuy result = Robolectric.buildActivity(Activity_completeBuy.class, back).setup().get();
        TextView title = result.findViewById(R.id.txt_result);
        // The result text is filled after the screen checks the payment, so it is polled until it
        // is non-empty.
        assertTrue(Backend.idleUntil(() -> title.getText().length() > 0));
        return title.getText().toString();
    }

    /**
     * The body must already be URL-encoded by the caller. Enabling output makes this a POST to
     * getdata.php, and the raw response text is returned.
     */
    static String post(String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Backend.server.url() + "/api/getdata.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void aPlanPaidAtThePaymentPageRaisesTheAdvertAndListsInMyPayments() throws Exception {
        // Codes 6, 7 and 8 get the titles "60000", "70000" and "80000", that is code times 10000.
        for (int code = 6; code <= 8; code++)
            AppState.cities.add(new CodeTitle(code, String.valueOf(code * 10000)));
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 5, "z", "09150000005");
        // The server's JSON answer carries the new advert's id under "aid".
        int aid = new org.json.JSONObject(post("type=SENTADDADVERT&uid=5&typesave=NEW&images=&desc=" + java.net.URLEncoder.encode("وانت☻نیسان وانت", "UTF-8")
                + "&data=" + java.net.URLEncoder.encode("0☻1☻5☻6☻8☻20☻1☻1☻1000☻0☻5☻1☻1☻0☻0☻0☻0", "UTF-8"))).getInt("aid");
        // Each call builds a fresh plan screen, so this makes two payment attempts: an unpaid one
        // first, then a paid one.
        assertEquals("پرداخت شما ناموفق بوده است", result(payPlan(aid), false));
        assertEquals("خرید شما با موفقیت انجام شد", result(payPlan(aid), true));

        Activity_mypardakht payments = Robolectric.buildActivity(Activity_mypardakht.class).setup().get();
        RecyclerView list = payments.findViewById(R.id.list_pardakht);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() > 0));
        // Only the paid attempt may be listed, so the list holds exactly one entry although two
        // attempts were made.
        assertEquals(1, list.getChildCount());
        assertEquals("فوری و نردبان", ((TextView) list.getChildAt(0).findViewById(R.id.txt_type)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        assertEquals(aid, shadowOf(payments).getNextStartedActivity().getIntExtra("aid", 0));

        Activity_myads mine = Robolectric.buildActivity(Activity_myads.class).setup().get();
        assertTrue(Backend.idleUntil(() -> !mine.ads.isEmpty()));
        // The paid plan is stored on the advert as vip 3.
        assertEquals(3, mine.ads.get(0).vip);
    }
}
