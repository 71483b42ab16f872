/*
 * Immutable pair of ints. If first is greater than last, contains is false for every value; for
 * example, 1..3 contains 1, 2 and 3.
 */
package app.util.functional.ranges;

/**
 * Closed integer range: both ends are included.
 */
public final class NumberRange {
    public final int first;
    public final int last;

    public NumberRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public boolean contains(int value) {
        return first <= value && value <= last;
    }
}
