/*
 * Opens a cancelable dialog where the user types an address for the invoice screen. The dialog's
 * done button is handled by FactorAddressDialogListener, which is given the activity, the address
 * field and the dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import ir.torlario.bazarkhodro.Activity_Factor;
import ir.torlario.bazarkhodro.R;

public class FactorAddressClick implements View.OnClickListener {
    private final Activity_Factor activity ;
    @Override
    public void onClick(View v) {
        // activity.context must be an Activity for this cast to succeed.
        final Dialog dialog = new Dialog((Activity) activity.context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_setaddress);
        // This same EditText instance is handed to the done listener below.
        EditText addressView = (EditText) dialog.findViewById(R.id.edt_address);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.imt_btn_done).setOnClickListener(new FactorAddressDialogListener(activity ,addressView , dialog));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public FactorAddressClick(Activity_Factor activity_factor) {
        activity = activity_factor ;
    }
}
