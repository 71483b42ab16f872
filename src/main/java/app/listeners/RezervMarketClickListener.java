package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

import java.util.Calendar;

/**
 * Opens a date picker for a reservation, bounded from today up to the same calendar day two years
 * ahead.
 */
public class RezervMarketClickListener implements View.OnClickListener {
    private final Activity_rezerv_market activity;

    public RezervMarketClickListener(Activity_rezerv_market activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new holder replaces any earlier one on every click, and its a, b and c fields seed the
        // picker.
        activity.dateHolder = activity.new SelectedDate();
        Calendar date = Calendar.getInstance();
        final Calendar max = Calendar.getInstance();
        // Upper bound is the same day and month, two years later.
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) + 2);
        date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + 0);
        d.b.a.a_2.a_3 pickerOptions = new d.b.a.a_2.a_3();
        pickerOptions.b = 1;
        pickerOptions.c.e = new d.b.a.c.b_2(date);
        pickerOptions.c.d = new d.b.a.c.b_2(max);
        pickerOptions.d = true;
        d.b.a.c.a_2 selected = activity.dateHolder;
        pickerOptions.c.a = selected.a;
        pickerOptions.c.b = selected.b;
        pickerOptions.c.c = selected.c;
        d.b.a.a_2 picker = new d.b.a.a_2();
        picker.v0 = activity;
        picker.t0 = pickerOptions.c;
        picker.r0 = pickerOptions;
        picker.M0(activity.p(), "");
    }
}
