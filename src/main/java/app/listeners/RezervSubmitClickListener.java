/*
 * Submit button handler for Activity_rezerv_market. It passes the captured label's text, the name
 * input and the description input to the activity's sendReservation.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_rezerv_market;
import ir.torlario.bazarkhodro.Utils.FontTextView;

public class RezervSubmitClickListener implements View.OnClickListener {
    private final Activity_rezerv_market activity;
    private final FontTextView view;

    public RezervSubmitClickListener(Activity_rezerv_market activity, FontTextView view) {
        this.activity =activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the label captured at construction, not the clicked view passed to onClick.
        String title = this.view.getText().toString();
        activity.typeTitle.getText().toString();
        activity.sendReservation(title, activity.nameInput.getText().toString(), activity.descriptionInput.getText().toString());
    }
}
