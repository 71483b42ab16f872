/*
 * Runs under Robolectric with the real application context and checks helpers that several screens
 * rely on: the in-memory city lookup, the local SQLite tables for cities and cart rows, price text
 * in and out, compressing a picked file, and the request queue's URL handling against the local
 * Backend. The tests share static state through AppState and a system property, so the teardown
 * resets both after every test.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import com.android.volley.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import app.compressor.Compressor;
import app.listeners.CityListRequest;
import app.model.CodeTitle;
import app.model.FactorItem;
import app.network.RequestQueueHolder;
import ir.torlario.bazarkhodro.Backend;

/**
 * The rules of the shared pieces: the settings lookup, the city and cart tables, price formatting
 * and the request URL rewrite.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both the property and AppState.cities are static, so without this reset one test's
        // values would carry into the next.
        System.clearProperty("app.server");
        AppState.cities.clear();
    }

    @Test
    public void settingsAreLookedUpByCode() {
        AppState.cities.add(new CodeTitle(12, "150000"));
        AppState.cities.add(new CodeTitle(16, "1"));
        // Lookup goes by the numeric code. Code 12 yields its title, and code 13, which is not in
        // the list, yields an empty string rather than null.
        AppUtils utils = new AppUtils();
        assertEquals("150000", utils.getCityName(12));
        assertEquals("", utils.getCityName(13));
    }

    @Test
    public void cityTableAddsAndRemovesByCityId() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.insertCity(8, "Tabriz");
        db.insertCity(9, "Qom");
        db.deleteCity(8);
        assertFalse(db.hasCity(8));
        assertTrue(db.hasCity(9));
    }

    @Test
    public void cartRowsKeepProductAndStoreApart() {
        DatabaseHelper db = new DatabaseHelper(context);
        // Opens the writable handle so the raw insert below can go through db.database directly.
        db.openWritableDb();
        ContentValues row = new ContentValues();
        row.put("pid", 7);
        row.put("uid", 3);
        row.put("price", 500);
        row.put("count", 2);
        row.put("title", "Oil");
        db.database.insert("factor", null, row);
        // The readers below still work after this close, so they do not depend on the handle
        // opened above.
        db.close();

        ArrayList<FactorItem> items = db.getFactors();
        assertEquals(1, items.size());
        assertEquals(7, items.get(0).pid);
        assertEquals(3, items.get(0).uid);
        // The quantity is looked up by product id first and store id second. The pair (7, 3)
        // matches the row and gives its count of 2, while the swapped pair (3, 7) matches nothing
        // and gives 0.
        assertEquals(2, db.getFactorQuantity(7, 3));
        assertEquals(0, db.getFactorQuantity(3, 7));
        // The result is a boxed Integer, hence the cast. It is 1 although the row's count is 2, so
        // it counts rows, not units.
        assertEquals(1, (int) db.getFactorCount());
    }

    @Test
    public void pricesKeepEveryDigit() {
        // Thousands are grouped with commas and the digits become Persian. For example, 123456789
        // gives three groups of three with no digit dropped.
        assertEquals("۱۲۳,۴۵۶,۷۸۹", AppUtils.formatPrice("123456789"));
        EditText input = new EditText(context);
        input.setText("1,500,000");
        // readNumber drops the grouping commas before parsing, so "1,500,000" reads as 1500000,
        // and an empty field reads as 0 instead of failing.
        assertEquals(1500000, LayoutUtil.readNumber(input, new AppUtils()));
        input.setText("");
        assertEquals(0, LayoutUtil.readNumber(input, new AppUtils()));
    }

    @Test
    public void aPickedFileThatIsNoImageIsNotCompressed() throws IOException {
        // When invalid image data is disallowed, Robolectric's BitmapFactory returns null for
        // anything that is not a real image, which is what the final assertion relies on.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File notes = new File(context.getCacheDir(), "notes.jpg");
        try (FileWriter out = new FileWriter(notes)) {
            out.write("not an image");
        }
        // The compressor still hands back a file for a text file. What the test checks is that
        // this file does not decode as an image.
        File compressed = new Compressor(context, null).compressToFile(notes);
        assertNull(BitmapFactory.decodeFile(compressed.getPath()));
    }

    @Test
    public void requestsGoToTheConfiguredServer() {
        String url = "https://backend.example/api/getdata.php?x=1";
        // No server property is set at this point, so the rewriter returns the URL unchanged.
        assertEquals(url, new RequestQueueHolder.ServerUrlRewriter().rewriteUrl(url));

        Backend.start();
        String[] reply = new String[1];
        // Success stores the body and failure stores an "error" text. Either way the wait ends,
        // and a failure shows up as the message of the last assertion.
        RequestQueueHolder.getInstance(context).add(new CityListRequest(null, Request.Method.POST,
                "https://backend.example/api/getdata.php", response -> reply[0] = response, error -> reply[0] = "error " + error));
        Backend.idleUntil(() -> reply[0] != null);
        assertNotNull(reply[0]);
        assertTrue(reply[0], reply[0].contains("\"citys\""));
    }
}
