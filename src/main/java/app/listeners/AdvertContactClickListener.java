/*
 * Handles a tap on an advert's contact control. A signed-in user gets a bottom sheet offering a
 * call or a message to the advert's phone number, and anyone else is sent to the login screen. The
 * sheet's two rows hand off to AdvertActionClickListener and AdvertSmsClickListener, which receive
 * the same activity as this listener.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import app.util.AppUtils;
import ir.torlario.bazarkhodro.Activity_detailAdvert;
import ir.torlario.bazarkhodro.R;
import ir.torlario.bazarkhodro.Utils.FontTextView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AdvertContactClickListener implements View.OnClickListener {
    public final Activity_detailAdvert activity;

    public AdvertContactClickListener(Activity_detailAdvert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.helper.isLoggedIn(activity.context)) {
            // This compares against the literal text "null", so a phone stored as that string
            // builds no sheet and the tap does nothing. matches needs the whole string to equal
            // the pattern.
            if (!activity.advertData.phone.matches("null")) {
                final BottomSheetDialog contactSheet = new BottomSheetDialog(activity.context);
                // Must come before setContentView, because Android rejects window features
                // requested after content is set.
                contactSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                contactSheet.setContentView(R.layout.bottomsheet_layout_call);
                ((FontTextView) contactSheet.findViewById(R.id.txt_message)).setText(" ارسال پیام به " + AppUtils.toPersianDigits(activity.advertData.phone));
                ((FontTextView) contactSheet.findViewById(R.id.txt_call)).setText(" تماس با " + AppUtils.toPersianDigits(activity.advertData.phone));
                // A new sheet and new listeners are built on every tap. Each row gets its own
                // action.
                contactSheet.findViewById(R.id.txt_call).setOnClickListener(new AdvertActionClickListener(activity));
                contactSheet.findViewById(R.id.txt_message).setOnClickListener(new AdvertSmsClickListener(activity));
                // A transparent window background leaves only the layout's own background visible.
                contactSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                contactSheet.show();
            }
        } else {
            // No sheet is built for signed-out users, whatever the phone value is.
            activity.helper.openLoginScreen(activity.context);
        }
    }
}
