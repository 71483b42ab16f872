/*
 * Opens a date picker for choosing a car-wash date. The picker is bounded from the current moment
 * to two years later and is shown through the activity's support fragment manager.
 */
package app.listeners;

import android.view.View;

import ir.torlario.bazarkhodro.Activity_carvash;

import com.alirezaafkar.sundatepicker.DatePicker;

import java.util.Calendar;

public class CarwashDateClick implements View.OnClickListener {
    private final Activity_carvash activity ;
    @Override
    public void onClick(View v) {
        // A new DateSelection is made on each click, and its day, month and year seed the options below.
        activity.dateSelection = activity.new DateSelection();
        Calendar lowestDate = Calendar.getInstance();
        Calendar highestDate = Calendar.getInstance();
        // Only the year moves, e.g. a current year of 2024 gives a highest date in 2026 on the
        // same day and time.
        highestDate.set(
                Calendar.YEAR,
                highestDate.get(
                        Calendar.YEAR
                ) + 2
        );
        // Adding 0 leaves the day unchanged, so the lowest date is the current date.
        lowestDate.set(
                Calendar.DAY_OF_MONTH,
                lowestDate.get(
                        Calendar.DAY_OF_MONTH
                ) + 0
        );
        DatePicker.Builder mSumOptions = new DatePicker.Builder();
        mSumOptions.id(1);

        mSumOptions.minDate(lowestDate);

        mSumOptions.maxDate(highestDate);

        // Retaining the instance keeps the picker fragment across configuration changes such as
        // rotation.
        mSumOptions.setRetainInstance(true);

        mSumOptions.date(activity.dateSelection.getDay(), activity.dateSelection.getMonth(), activity.dateSelection.getYear());
        DatePicker alertHolder = mSumOptions.build(activity);
        alertHolder.show(
                activity.getSupportFragmentManager(), ""
        );
    }

    public CarwashDateClick(Activity_carvash activity_carvash) {
        activity = activity_carvash ;
    }
}
