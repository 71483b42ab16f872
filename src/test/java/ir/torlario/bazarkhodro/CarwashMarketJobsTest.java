/*
 * Drives car-wash and market bookings, the booking lists, the markets grid, the location picker
 * and the map dialogs under Robolectric against the local BackendServer. Each test signs in user 5
 * unless it signs in another user itself. pickRow and pickToday work the bottom sheets and the
 * date dialog. toast reads the last custom toast. replyNotData redirects the global app.server
 * property so list replies fail to parse, and callers must turn it off again in a finally block.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.model.MarketItem;

/** Car-wash and market bookings, my bookings, the markets grid, the location picker and the map dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CarwashMarketJobsTest {

    /**
     * start must run before signIn and before any activity is built, so app.server points at the
     * server.
     */
    @Before
    public void signIn() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 5, "z", "09150000005");
    }

    /** Taps the row at pos in the bottom sheet shown last. */
    static void pickRow(int pos) {
        // measure(0, 0) measures unbounded, and the 1000x4000 layout binds enough rows for pos to
        // have a holder; unlike pickInSheet, the row view itself is clicked.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Opens the date picker and takes the date it offers (today). */
    static void pickToday(View sheetDate) {
        sheetDate.performClick();
        // Idling lets the date dialog appear before it is read as the latest dialog; its positive
        // button accepts the preset date.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static String toast() {
        // This reads the toast's custom view by R.id.text, so it throws when no toast was shown or
        // it has no such view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Counts slots whose status is 0, the value the booking test expects for a taken hour.
     */
    static int reserved(Iterable<MarketItem> slots) {
        int n = 0;
        for (MarketItem slot : slots) n += slot.status == 0 ? 1 : 0;
        return n;
    }

    @Test
    public void carWashBookingThenMyBookings() {
        Activity_carvash wash = Robolectric.buildActivity(Activity_carvash.class).setup().get();
        // Waits for exactly two slots before using the screen.
        assertTrue(Backend.idleUntil(() -> wash.slots.size() == 2));
        // a tap on a slide opens nothing (and does not throw)
        android.view.ViewGroup slider = wash.findViewById(R.id.imageSlidercarvash);
        // The slider must be measured and laid out at a fixed size for its first page to exist
        // before it is tapped.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 400);
        ((android.view.ViewGroup) slider.getChildAt(0)).getChildAt(0).performClick();
        // Tapping a slide must start no activity.
        assertEquals(null, shadowOf(wash).getNextStartedActivity());
        wash.findViewById(R.id.sheet_shobe).performClick();
        pickRow(0);
        // Picking branch 0 fills the info text with that branch's phone number.
        assertTrue(((TextView) wash.findViewById(R.id.txt_infocarvahs)).getText().toString().contains("02188001122"));
        wash.findViewById(R.id.sheet_brand).performClick();
        pickRow(0);
        pickToday(wash.findViewById(R.id.sheet_date));
        // The date pick starts an hours fetch, and the clock sheet gets its listener only after
        // that reply.
        assertTrue(Backend.idleUntil(() -> wash.findViewById(R.id.sheet_clock).hasOnClickListeners()));
        wash.findViewById(R.id.sheet_clock).performClick();
        pickRow(2);
        // Row 2 of the hour sheet yields selectedTime "10".
        assertEquals("10", wash.selectedTime);
        ((EditText) wash.findViewById(R.id.edt_name)).setText("12ب345-67");
        ((EditText) wash.findViewById(R.id.edt_desc)).setText("روشویی");
        wash.findViewById(R.id.txt_sendcarvash).performClick();
        // A successful booking shows a dialog with txt_next.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_next) != null));

        // the same date now shows 10:00 as taken; another date starts with every hour free again
        pickToday(wash.findViewById(R.id.sheet_date));
        // Picking the same date again marks slot 2 as taken, status 0.
        assertTrue(Backend.idleUntil(() -> wash.reservations.get(2).status == 0));
        // Calling onDateSet directly chooses another date, and its slots must come back with none
        // taken.
        wash.onDateSet(1, Calendar.getInstance(), 1, 1, 1410);
        assertTrue(Backend.idleUntil(() -> reserved(wash.reservations) == 0));

        Activity_mycarvash mine = Robolectric.buildActivity(Activity_mycarvash.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.list_mycarvash);
        // User 5 has exactly one booking, the one just made.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        // The title joins the fixed branch label with the booking's brand; the status shows it as
        // pending.
        assertEquals("کارواش شعبه مرکزی برای خودروی " + mine.carvashes.get(0).brand,
                ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("در انتظار تائید", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        row.findViewById(R.id.img_cancel).performClick();
        // Cancelling is refused with a toast, not a request.
        assertEquals("امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید", toast());
    }

    @Test
    public void marketReservationThenMyMarketBookings() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_rezerv_market.class).putExtra("mid", "1");
        Activity_rezerv_market market = Robolectric.buildActivity(Activity_rezerv_market.class, open).setup().get();
        // The market's map style is set only after its data reply, so waiting on it covers both
        // the address and the marker.
        assertTrue(Backend.idleUntil(() -> market.style != null));
        assertEquals("تهران، امین حضور - حسن نوین", ((TextView) market.findViewById(R.id.txt_infocarvahs)).getText().toString());
        assertEquals(new LatLng(35.690, 51.420), market.style.symbols.get(0).getLatLng());

        market.findViewById(R.id.sheet_brand).performClick();
        pickRow(0);
        assertTrue(Backend.idleUntil(() -> !app.util.AppState.carTypes.isEmpty()));
        market.findViewById(R.id.sheet_typecar).performClick();
        pickRow(0);
        // The chosen type is stored in carType by name.
        assertEquals(app.util.AppState.carTypes.get(0).name, market.carType);
        market.findViewById(R.id.sheet_brand).performClick();
        pickRow(1);
        // Another brand clears carType to "", so a type from the old brand cannot be sent.
        assertEquals("", market.carType);
        // The new brand's types are fetched again, so the sheet is opened only after they arrive.
        assertTrue(Backend.idleUntil(() -> !app.util.AppState.carTypes.isEmpty()));
        market.findViewById(R.id.sheet_typecar).performClick();
        pickRow(0);
        pickToday(market.findViewById(R.id.sheet_date));
        assertTrue(Backend.idleUntil(() -> market.findViewById(R.id.sheet_clock).hasOnClickListeners()));
        market.findViewById(R.id.sheet_clock).performClick();
        pickRow(1);
        ((EditText) market.findViewById(R.id.edt_name)).setText("زهرا موسوی");
        ((EditText) market.findViewById(R.id.edt_desc)).setText("تعویض لنت");
        market.findViewById(R.id.txt_sendmarket).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_next) != null));

        // The booking list must show the single booking just sent, with the name and note typed
        // above.
        Activity_mymarket mine = Robolectric.buildActivity(Activity_mymarket.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.list_mymarket);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 1));
        assertEquals("زهرا موسوی", mine.items.get(0).nameuser);
        assertEquals("تعویض لنت", ((TextView) list.getChildAt(0).findViewById(R.id.txt_desc)).getText().toString());
        list.getChildAt(0).findViewById(R.id.img_cancel).performClick();
        // As with car-wash bookings, cancelling is refused with the same toast.
        assertEquals("امکان انصراف وجود ندارد با پشتیبانی تماس بگیرید", toast());
    }

    @Test
    public void marketsGridOpensTheStoresOfAGroup() {
        Activity_marketslist grid = Robolectric.buildActivity(Activity_marketslist.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.list_gropus);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // The grid holds twelve groups; tapping adapter position 3 sends groupid 4, one more than
        // the position.
        assertEquals(12, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Activity_liststory.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("groupid", 0));
    }

    @Test
    public void locationPickerReturnsTheCurrentPositionToRoadsideHelp() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission and a GPS fix at the current time are set before the picker is built, so
        // it can show the current-position button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.7);
        here.setLongitude(51.4);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Activity_fullmap map = Robolectric.buildActivity(Activity_fullmap.class).setup().get();
        assertTrue(Backend.idleUntil(() -> map.findViewById(R.id.txt_btn_currentmap).getVisibility() == View.VISIBLE));
        map.findViewById(R.id.txt_btn_currentmap).performClick();
        // The picker returns result code 1000 with "latlong" formatted as "lat,lng".
        assertEquals(1000, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("35.7,51.4", result.getStringExtra("latlong"));

        Activity_emdadkhodro help = Robolectric.buildActivity(Activity_emdadkhodro.class,
                new Intent(app, Activity_emdadkhodro.class).putExtra("type", 1)).setup().get();
        // The result is passed straight to the roadside help screen, with 1000 as both request and
        // result code.
        help.onActivityResult(1000, 1000, result);
        assertEquals("35.7,51.4", help.latLong);
        assertTrue(((TextView) help.findViewById(R.id.txt_showlatlong)).getText().toString().endsWith("35.7,51.4"));
    }

    @Test
    public void locationPickerStopsItsLocationUpdatesWhenItCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ActivityController<Activity_fullmap> map = Robolectric.buildActivity(Activity_fullmap.class).setup();
        // The picker registers a listener once set up, and pause, stop and destroy must remove
        // every one.
        assertTrue(Backend.idleUntil(() -> !shadowOf(locations).getLocationUpdateListeners().isEmpty()));
        map.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void mapDialogsShowTheAddressAndAMarker() {
        Context app = RuntimeEnvironment.getApplication();
        Activity_detailStore store = Robolectric.buildActivity(Activity_detailStore.class,
                new Intent(app, Activity_detailStore.class).putExtra("sid", 1)).setup().get();
        // The store's location arrives with its detail reply, so the location tap waits for it.
        assertTrue(Backend.idleUntil(() -> store.storeData.location != null));
        store.findViewById(R.id.img_location).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("تهران، امین حضور", ((TextView) dialog.findViewById(R.id.txt_address)).getText().toString());
        assertTrue(Backend.idleUntil(() -> store.mapStyle != null));
        // The map style loads after the dialog opens, and its first symbol must sit at the store's
        // coordinates.
        assertEquals(new LatLng(35.690, 51.420), store.mapStyle.symbols.get(0).getLatLng());

        Activity_detailnamayeshgah showroom = Robolectric.buildActivity(Activity_detailnamayeshgah.class,
                new Intent(app, Activity_detailnamayeshgah.class).putExtra("nid", 1)).setup().get();
        // The showroom's location button gets its listener only after its data loads.
        assertTrue(Backend.idleUntil(() -> showroom.findViewById(R.id.img_location).hasOnClickListeners()));
        showroom.findViewById(R.id.img_location).performClick();
        assertEquals("تهران، خیابان آزادی",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_address)).getText().toString());
        assertTrue(Backend.idleUntil(() -> showroom.mapStyle != null));
        assertNotNull(showroom.mapStyle.symbols.get(0));
        assertEquals(new LatLng(35.700, 51.338), showroom.mapStyle.symbols.get(0).getLatLng());
    }

    @Test
    public void anUnknownMarketClosesItsReservationScreen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Activity_rezerv_market.class).putExtra("mid", "99");
        Activity_rezerv_market market = Robolectric.buildActivity(Activity_rezerv_market.class, open).setup().get();
        // An unknown market id makes the reservation screen finish.
        assertTrue(Backend.idleUntil(market::isFinishing));
    }

    /**
     * With on, the app's requests reach a page of the stand-in (a web tool) instead of its data
     * API, so each list reply is a page that is not JSON; off points them back at the data API.
     */
    static void replyNotData(boolean on) {
        // app.server is global for the JVM, so off restores the plain server address.
        System.setProperty("app.server", Backend.server.url() + (on ? "/apptools/page.php?" : ""));
    }

    @Test
    public void aRefetchWhoseReplyFailsToParseLeavesNoStaleMarketBookingRows() throws Exception {
        // User 4 is signed in, and one market booking is stored by posting straight to the server
        // before the screen opens.
        Backend.signIn(RuntimeEnvironment.getApplication(), 4, "m", "09350000004");
        PaymentJobsTest.post("type=SENTMARKETTOSERVER&uid=4&mid=1&date=1402/01/05&clock=9&name=m&brand=1");
        org.robolectric.android.controller.ActivityController<Activity_mymarket> c =
                Robolectric.buildActivity(Activity_mymarket.class).setup();
        RecyclerView list = c.get().findViewById(R.id.list_mymarket);
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 1));
        replyNotData(true);
        try {
            // The screen is taken back through restart and resume while replies are not JSON, and
            // the test expects that pass to refetch the list and end up with no items.
            c.pause().stop().restart().resume();
            assertTrue(Backend.idleUntil(() -> c.get().items.isEmpty()));
        } finally {
            replyNotData(false);
        }
        // The parse failure shows the list-error toast, and the rows shown before are removed.
        assertEquals("خطای دریافت لیست", toast());
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 0));
    }
}
