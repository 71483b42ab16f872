/*
 * A TextView that replaces its typeface with the regular sans font, loaded from the app's assets
 * when it is constructed.
 */
package ir.torlario.bazarkhodro.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loaded again for each instance; if the asset is missing, createFromAsset throws during
        // inflation.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/sans.ttf");
        setTypeface(face);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
