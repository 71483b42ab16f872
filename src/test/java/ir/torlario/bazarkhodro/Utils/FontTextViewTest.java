/*
 * Builds a FontTextView and a FontTextView_bold on the Robolectric application context with a null
 * attribute set, then asserts that the plain view's typeface is neither Typeface.DEFAULT nor the
 * same as the bold view's.
 */
package ir.torlario.bazarkhodro.Utils;

import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontTextViewTest {
    @Test
    public void loadsTheAppFontsFromAssets() {
        FontTextView text = new FontTextView(RuntimeEnvironment.getApplication(), null);
        FontTextView_bold bold = new FontTextView_bold(RuntimeEnvironment.getApplication(), null);
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        assertNotEquals(text.getTypeface(), bold.getTypeface());
    }
}
