// Stand-in for com.alirezaafkar.sundatepicker.DatePicker (SunDatePicker): a dialog for picking a
// Jalali date between a lower and an upper bound; OK hands the date to the DateSetListener.
package com.alirezaafkar.sundatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.components.DateItem;
import com.alirezaafkar.sundatepicker.components.JDF;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;

import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends DialogFragment {
    private static final String[] MONTHS = {"\u0641\u0631\u0648\u0631\u062f\u06cc\u0646",
            "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f",
            "\u062a\u06cc\u0631", "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631",
            "\u0645\u0647\u0631", "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc",
            "\u0628\u0647\u0645\u0646", "\u0627\u0633\u0641\u0646\u062f"};
    /** Bounds used when the builder sets none. */
    private static final int FIRST_YEAR = 1300, LAST_YEAR = 1500;

    private Builder builder;
    private DateItem dateItem;
    private DateSetListener callback;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public DatePicker() {
    }

    public static class Builder {
        private int id;
        private final DateItem dateItem = new DateItem();
        private boolean retainInstance;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder minDate(Calendar calendar) {
            dateItem.setMinDate(new JDF(calendar));
            return this;
        }

        public Builder maxDate(Calendar calendar) {
            dateItem.setMaxDate(new JDF(calendar));
            return this;
        }

        /** The date shown first: Jalali day, month (1-12) and year. */
        public Builder date(int day, int month, int year) {
            dateItem.setDate(day, month, year);
            return this;
        }

        public Builder setRetainInstance(boolean retainInstance) {
            this.retainInstance = retainInstance;
            return this;
        }

        public DatePicker build(DateSetListener callback) {
            DatePicker datePicker = new DatePicker();
            datePicker.callback = callback;
            datePicker.dateItem = dateItem;
            datePicker.builder = this;
            return datePicker;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(builder.retainInstance);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout pickers = new LinearLayout(requireContext());
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        dayPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        yearPicker = new NumberPicker(requireContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        pickers.addView(dayPicker, params);
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(params));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(params));
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            dateItem.setDate(dayPicker.getValue(), monthPicker.getValue(), yearPicker.getValue());
            showDate();
        };
        showDate();
        dayPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        yearPicker.setOnValueChangedListener(onChange);
        return new AlertDialog.Builder(requireContext())
                .setView(pickers)
                .setPositiveButton("\u062a\u0627\u06cc\u06cc\u062f", (dialog, which) -> {
                    if (callback != null) {
                        callback.onDateSet(builder.id, dateItem.getCalendar(),
                                dateItem.getDay(), dateItem.getMonth(), dateItem.getYear());
                    }
                    dismiss();
                })
                .setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", (dialog, which) -> dismiss())
                .create();
    }

    /** Keeps the date inside the bounds and limits each wheel to the values allowed around it. */
    private void showDate() {
        JDF min = dateItem.getMinDate();
        JDF max = dateItem.getMaxDate();
        int minYear = min != null ? min.getIranianYear() : FIRST_YEAR;
        int maxYear = max != null ? max.getIranianYear() : LAST_YEAR;
        int year = clamp(dateItem.getYear(), minYear, maxYear);

        boolean atMinYear = min != null && year == minYear;
        boolean atMaxYear = max != null && year == maxYear;
        int month = clamp(dateItem.getMonth(), atMinYear ? min.getIranianMonth() : 1,
                atMaxYear ? max.getIranianMonth() : 12);

        boolean atMinMonth = atMinYear && month == min.getIranianMonth();
        boolean atMaxMonth = atMaxYear && month == max.getIranianMonth();
        int firstDay = atMinMonth ? min.getIranianDay() : 1;
        int lastDay = Math.min(JDF.getMonthLength(year, month), atMaxMonth ? max.getIranianDay() : 31);
        int day = clamp(dateItem.getDay(), firstDay, lastDay);
        dateItem.setDate(day, month, year);

        setRange(yearPicker, minYear, maxYear, year, null);
        setRange(monthPicker, atMinYear ? min.getIranianMonth() : 1, atMaxYear ? max.getIranianMonth() : 12,
                month, MONTHS);
        setRange(dayPicker, firstDay, lastDay, day, null);
    }

    private static void setRange(NumberPicker picker, int low, int high, int value, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(low);
        picker.setMaxValue(high);
        if (names != null) {
            picker.setDisplayedValues(Arrays.copyOfRange(names, low - 1, high));
        }
        picker.setValue(value);
    }

    private static int clamp(int value, int low, int high) {
        return Math.max(low, Math.min(high, value));
    }
}
