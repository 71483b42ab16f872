/*
 * Drives the express-buy form, the custom buy and sell web pages, roadside help and the
 * cart-to-invoice path through real Robolectric activities, each test starting from a fresh
 * backend with user 4 signed in. Tests click views and then wait with Backend.idleUntil for the
 * asynchronous reply before asserting, so an assertion never runs before the data it checks has
 * arrived. Bottom-sheet rows are chosen through CarwashMarketJobsTest.pickRow, and dialogText
 * reads the description of the last dialog shown, which is how the confirmation messages carrying
 * order numbers are checked. The cart test relies on AppState.factorDatabase keeping its rows
 * across the store screen and two invoice screens.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppState;
import app.util.AppUtils;

/** Express buy, the custom buy/sell page, roadside help, the cart and the invoice. */
@RunWith(RobolectricTestRunner.class)
public class ExpressHelpCartJobsTest {

    /**
     * Runs before every test, so each one starts from a newly started backend and is already
     * signed in as user 4 with this mobile number.
     */
    @Before
    public void signIn() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 4, "m", "09350000004");
    }

    /**
     * Reads txt_desc of the most recent dialog; it throws if no dialog has been shown yet or that
     * dialog lacks the view, so callers first wait until the view exists.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc)).getText().toString();
    }

    /**
     * True only for VISIBLE, so GONE and INVISIBLE both count as hidden; it throws if the id is
     * not in the activity's layout.
     */
    static boolean shown(android.app.Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void expressBuyChecksItsFormAndSaves() {
        // setup() takes the activity through create, start and resume, and the wait that follows
        // covers the asynchronous load that assigns the inputs and fills the sheets list.
        Activity_buyexpress buy = Robolectric.buildActivity(Activity_buyexpress.class).setup().get();
        assertTrue(Backend.idleUntil(() -> buy.kilometerInput != null && !buy.sheets.isEmpty()));
        // Submitting the empty form must flag every required field at once rather than stopping at
        // the first missing one.
        buy.findViewById(R.id.txt_btn_buyexpress).performClick();
        for (int id : new int[]{R.id.txt_error_brand, R.id.txt_error_type, R.id.txt_error_name, R.id.txt_error_address,
                R.id.txt_error_model, R.id.txt_error_kilometer, R.id.txt_error_pelak})
            assertTrue(shown(buy, id));

        // Brand comes first because the type sheet is filled from AppState.carTypes, which only
        // arrives after a brand is chosen; that is why the wait sits between the brand and type
        // picks.
        buy.findViewById(R.id.sheet_brand).performClick();
        CarwashMarketJobsTest.pickRow(0);
        assertTrue(Backend.idleUntil(() -> !AppState.carTypes.isEmpty()));
        buy.findViewById(R.id.sheet_typecar).performClick();
        CarwashMarketJobsTest.pickRow(0);
        buy.findViewById(R.id.sheet_model).performClick();
        CarwashMarketJobsTest.pickRow(0);
        // Row 0 of the model sheet puts its year into searchText, which is what the form later
        // submits as the model.
        assertEquals("1401", buy.searchText);
        // The plate is typed as three separate parts of 2, 3 and 2 digits.
        buy.plateFirstInput.setText("12");
        buy.plateSecondInput.setText("345");
        buy.plateThirdInput.setText("67");
        buy.nameInput.setText("محمد کریمی");
        buy.addressInput.setText("تهران، خیابان انقلاب");
        buy.kilometerInput.setText("120000");

        // a new brand drops the old brand's type, so the type must be chosen again
        buy.findViewById(R.id.sheet_brand).performClick();
        CarwashMarketJobsTest.pickRow(1);
        // With every other field filled, the only error left must be the type one, proving the
        // brand change cleared the earlier type.
        buy.findViewById(R.id.txt_btn_buyexpress).performClick();
        assertTrue(shown(buy, R.id.txt_error_type));
        assertTrue(Backend.idleUntil(() -> !AppState.carTypes.isEmpty()));
        buy.findViewById(R.id.sheet_typecar).performClick();
        CarwashMarketJobsTest.pickRow(0);
        buy.findViewById(R.id.txt_btn_buyexpress).performClick();
        // The accepted submit is answered asynchronously, so the test waits until the confirmation
        // dialog and its description view exist before reading its text.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc) != null));
        assertTrue(dialogText().startsWith("درخواست خرید شما به شماره"));
    }

    @Test
    public void customBuyAndSellPagesLoadWithTheUser() {
        Context app = RuntimeEnvironment.getApplication();
        // The type extra picks the page: 2 gives the custom-sell title and web page, 1 the
        // custom-buy page, and both load URLs carry the uid query parameter for the signed-in
        // user.
        Activity_sefareshycar sell = Robolectric.buildActivity(Activity_sefareshycar.class,
                new Intent(app, Activity_sefareshycar.class).putExtra("type", 2)).setup().get();
        assertEquals("فروش سفارشی", ((TextView) sell.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(shadowOf(sell.webView).getLastLoadedUrl().contains("_foroshsefareshy.php?uid="));
        Activity_sefareshycar buy = Robolectric.buildActivity(Activity_sefareshycar.class,
                new Intent(app, Activity_sefareshycar.class).putExtra("type", 1)).setup().get();
        assertTrue(shadowOf(buy.webView).getLastLoadedUrl().contains("_kharidsefareshy.php?uid="));
    }

    @Test
    public void roadsideHelpFromTheChooserToTheRequest() {
        Activity_selectemdad chooser = Robolectric.buildActivity(Activity_selectemdad.class).setup().get();
        // The gas card starts the help screen with type 4, and that same intent is reused below to
        // build Activity_emdadkhodro, so the screen receives exactly what the chooser sent.
        chooser.findViewById(R.id.crd_em_gas).performClick();
        Intent open = shadowOf(chooser).getNextStartedActivity();
        assertEquals(4, open.getIntExtra("type", 0));

        Activity_emdadkhodro help = Robolectric.buildActivity(Activity_emdadkhodro.class, open).setup().get();
        // Type 4 selects the gas text as the screen's comment.
        assertEquals(help.getString(R.string.txtgas), ((TextView) help.findViewById(R.id.txt_comment)).getText().toString());
        assertTrue(Backend.idleUntil(() -> help.nameInput != null && !help.sheets.isEmpty()));
        help.findViewById(R.id.txt_btn_buyexpress).performClick();
        assertTrue(shown(help, R.id.txt_error_brand) && shown(help, R.id.txt_error_pelak));
        help.findViewById(R.id.sheet_brand).performClick();
        CarwashMarketJobsTest.pickRow(0);
        assertTrue(Backend.idleUntil(() -> !AppState.carTypes.isEmpty()));
        help.findViewById(R.id.sheet_typecar).performClick();
        CarwashMarketJobsTest.pickRow(0);
        help.findViewById(R.id.sheet_brand).performClick();
        CarwashMarketJobsTest.pickRow(1);
        // Picking a new brand after a type was chosen must reset secondIndex to 0, so the type is
        // picked again below before submitting.
        assertEquals(0, help.secondIndex);
        assertTrue(Backend.idleUntil(() -> !AppState.carTypes.isEmpty()));
        help.findViewById(R.id.sheet_typecar).performClick();
        CarwashMarketJobsTest.pickRow(0);
        help.plateFirstInput.setText("12");
        help.plateSecondInput.setText("345");
        help.plateThirdInput.setText("67");
        help.nameInput.setText("محمد کریمی");
        help.addressInput.setText("تهران، خیابان انقلاب");
        help.findViewById(R.id.txt_btn_buyexpress).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc) != null));
        assertTrue(dialogText().startsWith("درخواست امداد شما به شماره"));
    }

    @Test
    public void cartThenInvoice() {
        Context app = RuntimeEnvironment.getApplication();
        // Opens store 1; product() returns null until the list holds enough rows, and each failed
        // poll lays the list out again.
        Activity_detailStore store = Robolectric.buildActivity(Activity_detailStore.class,
                new Intent(app, Activity_detailStore.class).putExtra("sid", 1)).setup().get();
        assertTrue(Backend.idleUntil(() -> product(store, 1) != null));
        // One tap on product 0 and two on product 1 give two cart rows, so the badge shows 2 in
        // Persian digits, and the first factor row has count 2, meaning getFactors lists the
        // twice-tapped product first.
        product(store, 0).findViewById(R.id.img_adtocart).performClick();
        product(store, 1).findViewById(R.id.img_adtocart).performClick();
        product(store, 1).findViewById(R.id.img_adtocart).performClick();
        assertEquals("۲", Activity_detailStore.factorCountView.getText().toString());
        assertEquals(2, AppState.factorDatabase.getFactors().get(0).count);

        Activity_Factor invoice = Robolectric.buildActivity(Activity_Factor.class).setup().get();
        RecyclerView list = invoice.findViewById(R.id.list_factor);
        // The RecyclerView is measured and laid out into a 1000 by 4000 box by hand so its rows
        // exist as children for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // the newest row first: its row id (2) differs from the store id (1)
        View row = list.getChildAt(0);
        // price is the unit price of the first invoice item, the row whose count is 2; one plus
        // makes it 3, so for a price of 1000 the sum must read formatPrice of 3000 followed by the
        // toman suffix.
        int price = invoice.items.get(0).price;
        row.findViewById(R.id.img_plus).performClick();
        assertEquals(AppUtils.formatPrice("" + 3 * price) + " تومان ",
                ((TextView) row.findViewById(R.id.txt_sumitem)).getText().toString());
        // Three minus taps from 3 reach 1 after two, and the third must neither drop below 1 nor
        // remove the row, so the count stays 1 and the sum equals one unit price.
        for (int i = 0; i < 3; i++) row.findViewById(R.id.img_minus).performClick();
        assertEquals(1, AppState.factorDatabase.getFactors().get(0).count);
        assertEquals(AppUtils.formatPrice("" + price) + " تومان ",
                ((TextView) row.findViewById(R.id.txt_sumitem)).getText().toString());

        // Sending without an address is refused with a toast; the address dialog has to be filled
        // and confirmed first.
        invoice.sendButton.performClick();
        assertEquals("آدرس را تکمیل کنید", CarwashMarketJobsTest.toast());
        invoice.findViewById(R.id.txt_address).performClick();
        android.app.Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.edt_address)).setText("تهران، خیابان انقلاب، پلاک ۱۰");
        address.findViewById(R.id.imt_btn_done).performClick();
        invoice.sendButton.performClick();
        // The invoice closes itself after the order is accepted, so isFinishing marks the reply
        // arriving.
        assertTrue(Backend.idleUntil(invoice::isFinishing));
        assertTrue(CarwashMarketJobsTest.toast().startsWith("سفارش شما با شماره"));

        // A fresh invoice still lists both products after the order, since both rows are touched
        // below.
        Activity_Factor again = Robolectric.buildActivity(Activity_Factor.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.list_factor);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Plus on row 0 raises that row from 1 to 2, then row 1 is deleted; the list is laid out
        // again so the remaining row is read at position 0.
        rows.getChildAt(0).findViewById(R.id.img_plus).performClick();
        rows.getChildAt(1).findViewById(R.id.txt_delete).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals("۲ عدد ", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_count)).getText().toString());
        // Deleting the last row empties the database and hides the send button as INVISIBLE.
        rows.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        assertTrue(AppState.factorDatabase.getFactors().isEmpty());
        assertEquals(View.INVISIBLE, again.sendButton.getVisibility());
    }

    /**
     * Returns the row at pos only once the list has more than pos children; otherwise it lays the
     * list out and returns null, so a caller polling through idleUntil forces layout on every try
     * until the loaded rows appear. A list not yet inflated also yields null.
     */
    static View product(Activity_detailStore store, int pos) {
        RecyclerView list = store.findViewById(R.id.list_namaitem);
        if (list == null || list.getChildCount() <= pos) {
            if (list != null) {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 4000);
            }
            return null;
        }
        return list.getChildAt(pos);
    }
}
