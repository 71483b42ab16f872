/*
 * Saves the address typed into a dialog on the factor screen when the dialog's button is tapped,
 * then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import ir.torlario.bazarkhodro.Activity_Factor;

public class FactorAddressDialogListener implements View.OnClickListener {
    public final Activity_Factor factor;
    public final EditText addressInput;
    public final Dialog dialog;

    public FactorAddressDialogListener(Activity_Factor factor, EditText addressInput, Dialog dialog) {
        this.factor = factor;
        this.addressInput = addressInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only text longer than 5 characters is kept: "abcde" clears note, while addressView keeps
        // its earlier text.
        if (addressInput.getText().toString().length() > 5) {
            factor.addressView.setText(addressInput.getText().toString());
            factor.note = addressInput.getText().toString();
        } else {
            factor.note = "";
        }
        dialog.dismiss();
    }
}
