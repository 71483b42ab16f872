// Stand-in for com.alirezaafkar.sundatepicker.components.DateItem (SunDatePicker): a Jalali date
// (today unless set) with the picker's lower and upper bounds.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;

public class DateItem {
    private int day;
    private int year;
    private int month;
    private JDF maxDate;
    private JDF minDate;

    public DateItem() {
        setDate(new JDF());
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDate(JDF jdf) {
        setDate(jdf.getIranianDay(), jdf.getIranianMonth(), jdf.getIranianYear());
    }

    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public JDF getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(JDF maxDate) {
        this.maxDate = maxDate;
    }

    public JDF getMinDate() {
        return minDate;
    }

    public void setMinDate(JDF minDate) {
        this.minDate = minDate;
    }

    /** The date as a Gregorian calendar (time of day: now). */
    public Calendar getCalendar() {
        JDF jdf = new JDF(year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.set(jdf.getGregorianYear(), jdf.getGregorianMonth() - 1, jdf.getGregorianDay());
        return calendar;
    }
}
