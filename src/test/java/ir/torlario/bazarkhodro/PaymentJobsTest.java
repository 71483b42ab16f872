package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;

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
        AppState.cities.clear();
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void planIsPaidOnlyWhenTheStoreListsItPaid() {
        for (int code = 6; code <= 8; code++)
            AppState.cities.add(new CodeTitle(code, String.valueOf(code * 10000)));
        IInAppBillingService.Store store = new IInAppBillingService.Store();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.farsitel.bazaar", "InAppBillingService"), store);
        Activity_pardakht screen = Robolectric.buildActivity(Activity_pardakht.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_pardakht.class).putExtra("aid", 7)).setup().get();
        assertTrue(Backend.idleUntil(() -> screen.billingHelper.setupDone));

        screen.findViewById(R.id.txt_btnpardakht).performClick();
        assertEquals("ابتدا یکی از آیتمهای بالا را برای آگهی خود انتخاب کنید.", toastText());

        screen.findViewById(R.id.item2).performClick();
        assertEquals(3, screen.typeOrder);
        assertTrue(((TextView) screen.findViewById(R.id.txt_showprice)).getText().toString().startsWith(app.util.AppUtils.formatPrice("70000")));
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        assertEquals("پرداخت انجام نشد", toastText());
        assertNull(shadowOf(screen).getNextStartedActivity());

        store.pay(screen.getPackageName(), "plan3", "7");
        screen.findViewById(R.id.txt_btnpardakht).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_completeBuy.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A plan payment made at the payment page, the way the server records it. */
    static void payAtServer(int uid, int aid, int typeOrder) throws Exception {
        String token = new org.json.JSONObject(post("type=ONLINEPAYKAR&uid=" + uid + "&aid=" + aid + "&price=50000&typeorder=" + typeOrder))
                .getString("datacoded");
        Backend.server.setPaid(true);
        try (java.io.InputStream in = new java.net.URL(Backend.server.url() + "/api/startpay.php?request=" + token).openStream()) {
            in.readAllBytes();
        }
        Backend.server.setPaid(false);
    }

    static String post(String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(Backend.server.url() + "/api/getdata.php").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void resultAndPaymentsListComeFromTheServer() throws Exception {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 5, "z", "09150000005");
        int aid = new org.json.JSONObject(post("type=SENTADDADVERT&uid=5&typesave=NEW&images=&desc=" + java.net.URLEncoder.encode("وانت☻نیسان وانت", "UTF-8")
                + "&data=" + java.net.URLEncoder.encode("0☻1☻5☻6☻8☻20☻1☻1☻1000☻0☻5☻1☻1☻0☻0☻0☻0", "UTF-8"))).getInt("aid");
        payAtServer(5, aid, 2);
        Activity_completeBuy result = Robolectric.buildActivity(Activity_completeBuy.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("bazarkhodro://completebuy"))).setup().get();
        TextView title = result.findViewById(R.id.txt_result);
        assertTrue(Backend.idleUntil(() -> title.getText().length() > 0));
        assertEquals("خرید شما با موفقیت انجام شد", title.getText().toString());

        result.mypardakht(null);
        Activity_mypardakht payments = Robolectric.buildActivity(Activity_mypardakht.class, shadowOf(result).getNextStartedActivity()).setup().get();
        RecyclerView list = payments.findViewById(R.id.list_pardakht);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() > 0));
        assertEquals("فوری", ((TextView) list.getChildAt(0).findViewById(R.id.txt_type)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent detail = shadowOf(payments).getNextStartedActivity();
        assertEquals(aid, detail.getIntExtra("aid", 0));
    }
}
