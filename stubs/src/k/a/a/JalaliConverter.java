// Stand-in for the Jalali (Persian solar) date converter the app uses as k.a.a.JalaliConverter:
// turns a Jalali date into the Gregorian one.
package k.a.a;

public class JalaliConverter {

    /**
     * Converts a Jalali date to the Gregorian calendar.
     *
     * @return {gregorianYear, gregorianMonth (1-12), gregorianDay}
     */
    public int[] convert(int jalaliYear, int jalaliMonth, int jalaliDay) {
        // Days since the Jalali epoch, with the 33-year leap cycle (8 leap years in each cycle).
        int jy = jalaliYear + 1595;
        int days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jalaliDay
                + (jalaliMonth < 7 ? (jalaliMonth - 1) * 31 : (jalaliMonth - 7) * 30 + 186);
        // Back to a Gregorian year through the 400, 100, 4 and 1 year cycles.
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthLengths = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthLengths[gm]) {
            gd -= monthLengths[gm];
            gm++;
        }
        return new int[]{gy, gm + 1, gd};
    }
}
