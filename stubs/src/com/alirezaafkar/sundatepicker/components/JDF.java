// Stand-in for com.alirezaafkar.sundatepicker.components.JDF (SunDatePicker): one date held both
// as a Jalali (Iranian) and a Gregorian date.
package com.alirezaafkar.sundatepicker.components;

import java.util.Calendar;

import k.a.a.JalaliConverter;

public class JDF {
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int iranianYear, iranianMonth, iranianDay;
    private int gregorianYear, gregorianMonth, gregorianDay;

    /** Today. */
    public JDF() {
        this(Calendar.getInstance());
    }

    public JDF(Calendar calendar) {
        setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A Jalali date; month 1-12. */
    public JDF(int year, int month, int day) {
        iranianYear = year;
        iranianMonth = month;
        iranianDay = day;
        int[] gregorian = new JalaliConverter().convert(year, month, day);
        gregorianYear = gregorian[0];
        gregorianMonth = gregorian[1];
        gregorianDay = gregorian[2];
    }

    private void setGregorianDate(int year, int month, int day) {
        gregorianYear = year;
        gregorianMonth = month;
        gregorianDay = day;
        int gy2 = month > 2 ? year + 1 : year;
        int days = 355666 + 365 * year + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + day + GREGORIAN_DAYS_BEFORE_MONTH[month - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        iranianYear = jy;
        if (days < 186) {
            iranianMonth = 1 + days / 31;
            iranianDay = 1 + days % 31;
        } else {
            iranianMonth = 7 + (days - 186) / 30;
            iranianDay = 1 + (days - 186) % 30;
        }
    }

    /** Whether the Jalali year has 366 days (Esfand has 30 days). */
    public static boolean isLeapYear(int year) {
        return daysBeforeYear(year + 1) - daysBeforeYear(year) == 366;
    }

    private static int daysBeforeYear(int year) {
        int jy = year + 1595;
        return 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4;
    }

    /** Days in a Jalali month. */
    public static int getMonthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        return isLeapYear(year) ? 30 : 29;
    }

    public int getIranianYear() {
        return iranianYear;
    }

    public int getIranianMonth() {
        return iranianMonth;
    }

    public int getIranianDay() {
        return iranianDay;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    /** 1-12. */
    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }
}
