/*
 * Opens a date picker for Activity_rezerv_market. The picker is limited to dates from today up to
 * two years ahead and starts on the date held by a new SelectedDate, and it is built with the
 * activity.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_rezerv_market;

import com.alirezaafkar.sundatepicker.DatePicker;
import com.alirezaafkar.sundatepicker.components.DateItem;

import java.util.Calendar;

public class RezervMarketClickListener implements View.OnClickListener {
    private final Activity_rezerv_market activity;

    public RezervMarketClickListener(Activity_rezerv_market activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new holder replaces any earlier one on every click, and its day, month and year seed
        // the picker.
        activity.dateHolder = activity.new SelectedDate();
        Calendar date = Calendar.getInstance();
        final Calendar max = Calendar.getInstance();
        // Only the year is advanced by two, so the month and day of the upper limit stay the same
        // as today's.
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) + 2);
        date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) + 0);
        DatePicker.Builder pickerOptions = new DatePicker.Builder();
        pickerOptions.id(1);
        pickerOptions.minDate(date);
        pickerOptions.maxDate(max);
        // setRetainInstance keeps the picker fragment across configuration changes such as
        // rotation.
        pickerOptions.setRetainInstance(true);
        DateItem selected = activity.dateHolder;
        pickerOptions.date(selected.getDay(), selected.getMonth(), selected.getYear());
        DatePicker picker = pickerOptions.build(activity);
        picker.show(activity.getSupportFragmentManager(), "");
    }
}
