/*
 * Same as FontTextView but with the bold sans asset; only the two-argument constructor exists, so
 * instances come from layout inflation.
 */
package ir.torlario.bazarkhodro.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontTextView_bold extends TextView {

    public FontTextView_bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/sans_bold.ttf");
        setTypeface(face);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws exactly as TextView does; the override adds nothing.
        super.onDraw(canvas);
    }

}
