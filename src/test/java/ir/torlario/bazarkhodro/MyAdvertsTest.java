/*
 * Drives the signed-in user's advert list and the web form screens under Robolectric against the
 * test Backend. The first test posts an advert straight to the server and then walks each row
 * action of Activity_myads, ending with a confirmed delete. The other tests build the web screens
 * and feed their WebViewClient and WebChromeClient hand-made inputs. These inputs are the shared
 * static request, error and file chooser constants, so every test sees the same fakes.
 */
package ir.torlario.bazarkhodro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My adverts with their row actions, and the web add and edit forms. */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertsTest {

    @Test
    public void rowsOpenDetailEditPayAndDeleteRemovesTheAdvert() throws Exception {
        // The server must be running before the advert is posted, because PaymentJobsTest.post
        // sends to Backend.server.url().
        Backend.start();
        Backend.signIn(RuntimeEnvironment.getApplication(), 2, "u", "09120000002");
        // The advert is added over HTTP rather than through a form, so the list has exactly one
        // row to load. The desc field joins a title and a text with ☻, and the row later shows
        // only the part before the first ☻.
        PaymentJobsTest.post("type=SENTADDADVERT&uid=2&typesave=NEW&images=x.jpg&desc=" + java.net.URLEncoder.encode("پژو 405 سفید☻بدون رنگ", "UTF-8")
                + "&data=" + java.net.URLEncoder.encode("0☻1☻0☻1☻1☻20☻300000000☻1☻1000☻0☻5☻1☻1☻0☻0☻0☻0", "UTF-8"));
        Activity_myads screen = Robolectric.buildActivity(Activity_myads.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list_advert);
        // The list fills asynchronously, so the row count is polled; the test relies on
        // Backend.idleUntil returning true once the condition holds.
        assertTrue(Backend.idleUntil(() -> list.getChildCount() == 1));
        android.view.View row = list.getChildAt(0);
        assertEquals("پژو 405 سفید", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("در انتظار تائید", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        // The id comes from the screen's own model, so each later intent is compared with the id
        // the server assigned.
        int id = screen.ads.get(0).id;

        // Tapping the row body must open the advert under the extra "aid" and finish the list
        // screen.
        row.findViewById(R.id.item).performClick();
        assertEquals(id, shadowOf(screen).getNextStartedActivity().getIntExtra("aid", 0));
        assertTrue(screen.isFinishing());
        // finish only marks the activity, so the same row can still be clicked. The edit action
        // uses the extra key "id", not "aid".
        row.findViewById(R.id.img_edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(id, edit.getIntExtra("id", 0));
        row.findViewById(R.id.txt_vip).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_pardakht.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getIntExtra("aid", 0));

        // Delete goes through a confirmation dialog, and only its txt_next view sends the request.
        // Afterwards both the model list and the RecyclerView must be empty.
        row.findViewById(R.id.img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_next).performClick();
        assertTrue(Backend.idleUntil(() -> screen.ads.isEmpty() && list.getChildCount() == 0));

    }

    /** A request for url, for the main page or for one of its images or scripts. */
    static android.webkit.WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary between fakes; every request is otherwise a
        // plain GET with no gesture, no redirect and empty headers.
        return new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    /**
     * SUBRESOURCE stands for a stylesheet of the page, while MAIN_FRAME is the form page itself;
     * screens must treat errors on the two differently.
     */
    static final android.webkit.WebResourceRequest SUBRESOURCE = request("https://market-api.example/a.css", false);
    static final android.webkit.WebResourceRequest MAIN_FRAME = request("https://market-api.example/apptools/_addadvert.php", true);

    /**
     * A host-lookup failure, the error a page gets when its server name cannot be resolved.
     */
    static final android.webkit.WebResourceError NOT_FOUND = new android.webkit.WebResourceError() {
        public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
        public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    @Test
    public void webFormsLoadWithTheUserAndCloseOnALoadError() throws Exception {
        Backend.signIn(RuntimeEnvironment.getApplication(), 2, "u", "09120000002");
        Activity_addadvertonlie add = Robolectric.buildActivity(Activity_addadvertonlie.class).setup().get();
        // The add form is opened with the signed-in user carried in the uid query parameter.
        assertTrue(shadowOf(add.webView).getLastLoadedUrl().startsWith("https://market-api.example/apptools/_addadvert.php?uid="));
        // An error on the main frame alone must close the add screen.
        shadowOf(add.webView).getWebViewClient().onReceivedError(add.webView, MAIN_FRAME, NOT_FOUND);
        assertTrue(add.isFinishing());

        Activity_editAdvert edit = Robolectric.buildActivity(Activity_editAdvert.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_editAdvert.class).putExtra("id", 9)).setup().get();
        // Taking everything after "uid=" only works while uid is the last query parameter. Its
        // base64 text must decode to user id 2, advert id 9 from the "id" extra and a fixed
        // suffix, joined by ☺.
        String uid = shadowOf(edit.webView).getLastLoadedUrl().split("uid=")[1];
        assertEquals("2☺9☺autotrademarket", new String(Base64.decode(uid, Base64.DEFAULT), "UTF-8"));
        // Loading without an error leaves the edit screen open, unlike the add screen after its
        // error.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void webPagesStayOpenWhenOnlyAnImageOrScriptFails() {
        Backend.signIn(RuntimeEnvironment.getApplication(), 2, "u", "09120000002");
        Intent sell = new Intent(RuntimeEnvironment.getApplication(), Activity_sefareshycar.class).putExtra("type", 2);
        // Activity_sefareshycar needs a "type" extra to build its page; the other three web
        // screens start from the signed-in user alone.
        Activity[] screens = {Robolectric.buildActivity(Activity_addadvertonlie.class).setup().get(),
                Robolectric.buildActivity(Activity_editAdvert.class).setup().get(),
                Robolectric.buildActivity(Activity_alert_online.class).setup().get(),
                Robolectric.buildActivity(Activity_sefareshycar.class, sell).setup().get()};
        for (Activity screen : screens) {
            WebView web = screen.findViewById(R.id.webView);
            // The error is null, so each screen must decide from the request's main-frame flag
            // without reading the error object.
            shadowOf(web).getWebViewClient().onReceivedError(web, SUBRESOURCE, null);
            // The screen's class name is the failure message, so a failing run names the screen
            // that closed.
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void aFilePickerThatCannotStartAnswersTheFormOnceAndKeepsNothingPending() {
        Backend.signIn(RuntimeEnvironment.getApplication(), 2, "u", "09120000002");
        // With activity checking on, starting an intent that no activity resolves throws instead
        // of being recorded, so the chooser's intent cannot start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_addadvertonlie add = Robolectric.buildActivity(Activity_addadvertonlie.class).setup().get();
        Activity_editAdvert edit = Robolectric.buildActivity(Activity_editAdvert.class).setup().get();
        // Both forms answer into one list, so exactly two null entries mean each form called back
        // once, with no selection.
        List<Uri[]> answers = new ArrayList<>();
        // Returning true means the screen has taken the request and must answer the callback
        // itself, even when the picker fails.
        assertTrue(shadowOf(add.webView).getWebChromeClient().onShowFileChooser(add.webView, answers::add, IMAGE));
        assertTrue(shadowOf(edit.webView).getWebChromeClient().onShowFileChooser(edit.webView, answers::add, IMAGE));
        assertEquals(Arrays.asList(null, null), answers);
        // The stored callback is cleared after the failed start, so a later activity result cannot
        // answer an already answered callback.
        assertNull(add.filePathCallback);
        assertNull(edit.filePathCallback);
    }

    /**
     * A single-file image pick whose intent is ACTION_GET_CONTENT for images, which nothing
     * resolves while activity checking is on.
     */
    static final WebChromeClient.FileChooserParams IMAGE = new WebChromeClient.FileChooserParams() {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };
}
