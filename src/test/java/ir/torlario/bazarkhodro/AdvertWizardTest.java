/*
 * Walks the native add-advert wizard end to end under Robolectric: picture and place, then vehicle
 * details, then description and rules, ending in my adverts. Edit cases then reload a stored
 * advert. The wizard keeps its pager, image paths and loaded option lists in static fields of the
 * activity and of AppState, which the tests read directly. Each sheet pick may start a request
 * whose reply fills the next list. The helpers find a page by a view it holds and pick a row from
 * the latest bottom sheet.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.util.AppState;
import ir.torlario.bazarkhodro.AddAdvert.Activity_addAdvert;

/** The native add-advert wizard, from its options to the saved advert in my adverts. */
@RunWith(RobolectricTestRunner.class)
public class AdvertWizardTest {

    static View page(int id) {
        // The pager is a static field, so it belongs to the wizard built last. Pages are found by
        // the views they hold, not by their index among the children.
        ViewGroup pager = Activity_addAdvert.viewPager;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).findViewById(id) != null)
                return pager.getChildAt(i);
        throw new AssertionError("no page with " + id);
    }

    /** Opens a sheet and taps its row at position. */
    static void pick(View opener, int position) {
        opener.performClick();
        // Lets the sheet's pending work run once before its list is read.
        Backend.idleUntil(() -> true);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rec_sheet);
        // Scrolling first gets the row bound, so the holder lookup does not return null for rows
        // beyond the visible ones.
        rows.scrollToPosition(position);
        Backend.idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean shown(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void placesAnAdvertWithAPhoto() throws Exception {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 3, "k", "09120000003");
        Activity_addAdvert wizard = Robolectric.buildActivity(Activity_addAdvert.class).setup().get();
        // The advert types and both attached pages arrive asynchronously, so the wait covers both.
        assertTrue(Backend.idleUntil(() -> !AppState.advertTypes.isEmpty() && Activity_addAdvert.viewPager.getChildCount() == 2));
        assertEquals(2, AppState.advertTypes.size());

        View images = page(R.id.sheet_type);
        images.findViewById(R.id.txt_coninue).performClick();
        // Continuing with nothing chosen shows the type and city errors together.
        assertTrue(shown(images, R.id.txt_error_type) && shown(images, R.id.txt_error_city));

        File jpeg = new File(wizard.getCacheDir(), "car.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // Writes a real 40 by 30 JPEG so the compressor has an image it can decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        images.findViewById(R.id.img_slot0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_fromGallery).performClick();
        Intent gallery = shadowOf(wizard).getNextStartedActivityForResult().intent;
        // The gallery request is answered with the file's URI. The stored picture is the
        // compressed copy, a .jpeg in the cache's Compressor folder.
        shadowOf(wizard).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        assertTrue(AppState.menuItems[0].endsWith(".jpeg"));
        assertEquals(new File(wizard.getCacheDir(), "Compressor"), new File(Activity_addAdvert.imagePaths[0]).getParentFile());

        pick(images.findViewById(R.id.sheet_type), 0);
        pick(images.findViewById(R.id.sheet_city), 1);
        images.findViewById(R.id.txt_coninue).performClick();
        // With type row 0 and city row 1 chosen, continue moves the wizard to page 1.
        assertEquals(1, Activity_addAdvert.viewPager.getCurrentItem());

        View info = page(R.id.sheet_groupcar);
        info.findViewById(R.id.txt_coninue).performClick();
        // Without a group chosen, continue keeps the wizard on page 1.
        assertEquals(1, Activity_addAdvert.viewPager.getCurrentItem());
        pick(info.findViewById(R.id.sheet_groupcar), 0);
        // Each pick loads the next list: brands after the group, and car types after the brand.
        // That is why each of these picks waits for its list.
        assertTrue(Backend.idleUntil(() -> !AppState.brands.isEmpty()));
        pick(info.findViewById(R.id.sheet_brand), 0);
        assertTrue(Backend.idleUntil(() -> !AppState.carTypes.isEmpty()));
        pick(info.findViewById(R.id.sheet_typecar), 0);
        pick(info.findViewById(R.id.sheet_badane), 0);
        pick(info.findViewById(R.id.sheet_gas), 0);
        info.findViewById(R.id.txt_coninue).performClick();
        // Model and kilometre are still empty, so both errors show.
        assertTrue(shown(info, R.id.txt_error_model) && shown(info, R.id.txt_error_kilometer));
        pick(info.findViewById(R.id.sheet_model), 2);
        ((EditText) info.findViewById(R.id.edt_kilometr)).setText("12000");
        ((EditText) info.findViewById(R.id.edt_price)).setText("2800000000");
        info.findViewById(R.id.txt_coninue).performClick();
        assertEquals(2, Activity_addAdvert.viewPager.getCurrentItem());

        View desc = page(R.id.edt_descript);
        String title = ((EditText) desc.findViewById(R.id.edt_title)).getText().toString();
        // The title is prefilled from the chosen brand name and ends with the model year, which
        // model row 2 set to 1399.
        assertTrue(title.contains(AppState.brandName) && title.endsWith("1399"));
        ((EditText) desc.findViewById(R.id.edt_descript)).setText("بدون رنگ و تمیز");
        desc.findViewById(R.id.txt_coninue).performClick();
        // Saving first needs the rules checkbox ticked in this dialog. Afterwards a dialog holding
        // txt_about appears, and its next button opens my adverts with the new advert's id.
        Dialog rules = ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) rules.findViewById(R.id.chk_success)).setChecked(true);
        rules.findViewById(R.id.txt_btnoknewad).performClick();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_about) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_next).performClick();
        Intent mine = shadowOf(wizard).getNextStartedActivity();
        assertEquals(Activity_myads.class.getName(), mine.getComponent().getClassName());

        Activity_myads ads = Robolectric.buildActivity(Activity_myads.class, mine).setup().get();
        // The new advert is expected first in my adverts and is matched by the aid passed along.
        assertTrue(Backend.idleUntil(() -> !ads.ads.isEmpty() && ads.ads.get(0).id == mine.getIntExtra("aid", 0)));
        assertEquals(title, ads.ads.get(0).title);
        assertTrue(ads.ads.get(0).images.endsWith(".jpeg"));

        // saved without colours, it opens for editing with its price
        Robolectric.buildActivity(Activity_addAdvert.class, new Intent(wizard, Activity_addAdvert.class).putExtra("aid", mine.getIntExtra("aid", 0))).setup();
        assertTrue(Backend.idleUntil(() -> !AppState.advertTypes.isEmpty() && Activity_addAdvert.viewPager.getChildCount() == 2));
        // The price comes back as the plain digits that were entered.
        assertEquals("2800000000", ((EditText) page(R.id.edt_price).findViewById(R.id.edt_price)).getText().toString());
    }

    @Test
    public void editShowsTheAdvertsValuesAndListsHoldEachOptionOnce() {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 1, "a", "09120000001");
        // Opening the same edit twice must still leave two advert types. This shows that a reload
        // does not append the options to the shared list a second time.
        for (int round = 0; round < 2; round++) {
            Robolectric.buildActivity(Activity_addAdvert.class,
                    new Intent(RuntimeEnvironment.getApplication(), Activity_addAdvert.class).putExtra("aid", 1)).setup();
            assertTrue(Backend.idleUntil(() -> !AppState.advertTypes.isEmpty() && Activity_addAdvert.viewPager.getChildCount() == 2));
        }
        assertEquals(2, AppState.advertTypes.size());
        assertEquals("تهران", ((TextView) page(R.id.sheet_city).findViewById(R.id.txt_city)).getText().toString());
        View info = page(R.id.sheet_groupcar);
        assertEquals("ایران خودرو", ((TextView) info.findViewById(R.id.txt_brand)).getText().toString());
        assertEquals("پژو 206", ((TextView) info.findViewById(R.id.txt_typecar)).getText().toString());
        assertEquals("1399", ((TextView) info.findViewById(R.id.txt_model)).getText().toString());
        assertEquals("سفید", ((TextView) info.findViewById(R.id.txt_colorext)).getText().toString());
        assertEquals("مشکی", ((TextView) info.findViewById(R.id.txt_colorint)).getText().toString());
        Activity_addAdvert.viewPager.setCurrentItem(1);
        pick(info.findViewById(R.id.sheet_colorext), 1);
        // Changing the exterior colour rebuilds the title from the brand, type and year of advert
        // 1.
        assertEquals("ایران خودرو پژو 206 مدل 1399", ((EditText) page(R.id.edt_title).findViewById(R.id.edt_title)).getText().toString());
    }

    @Test
    public void editingAnAdvertWithoutPhotosLeavesEverySlotFree() throws Exception {
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 5, "z", "09150000005");
        // Creates an advert through the backend with an empty image field and reads its aid from
        // the JSON reply.
        int aid = new org.json.JSONObject(PaymentJobsTest.post("type=SENTADDADVERT&uid=5&typesave=NEW&images=&desc="
                + java.net.URLEncoder.encode("پراید☻بدون عکس", "UTF-8")
                + "&data=" + java.net.URLEncoder.encode("0☻1☻0☻1☻1☻20☻1☻1☻1000☻0☻5☻1☻1☻0☻0☻0☻0", "UTF-8"))).getInt("aid");
        Robolectric.buildActivity(Activity_addAdvert.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_addAdvert.class).putExtra("aid", aid)).setup();
        assertTrue(Backend.idleUntil(() -> !AppState.advertTypes.isEmpty() && Activity_addAdvert.viewPager.getChildCount() == 2));
        // photoCount is static and stays 0 for an advert stored with an empty image field.
        assertEquals(0, addadvert.listeners.AdvertFormPage.photoCount);
        // the first slot offers camera and gallery, not the removal of a photo
        page(R.id.img_slot0).findViewById(R.id.img_slot0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lin_fromGallery) != null);
    }
}
