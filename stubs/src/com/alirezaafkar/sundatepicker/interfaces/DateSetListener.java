// Stand-in for com.alirezaafkar.sundatepicker.interfaces.DateSetListener (SunDatePicker): told the
// picked date when the picker's OK button is pressed.
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

public interface DateSetListener {
    /**
     * @param id       the picker's id (Builder.id)
     * @param calendar the picked date as a Gregorian calendar
     * @param day      Jalali day
     * @param month    Jalali month (1-12)
     * @param year     Jalali year
     */
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
