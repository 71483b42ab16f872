/*
 * Immutable, serializable pair of two nullable values, compared part by part through
 * ParameterChecks.areEqual, with a matching hash.
 */
package app.util.functional;

import java.io.Serializable;

import app.util.functional.platform.checks.ParameterChecks;

public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Pair<?, ?>))
            return false;
        Pair<?, ?> pair = (Pair<?, ?>) other;
        if (!ParameterChecks.areEqual(this.first, pair.first))
            return false;
        if (!ParameterChecks.areEqual(this.second, pair.second))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0 and the first part is weighted by 31. For example, first "a" (hash
        // 97) with second null gives 97 * 31 + 0 = 3007, so swapping parts usually changes the
        // hash.
        return (this.first == null ? 0 : this.first.hashCode()) * 31 + (this.second != null ? this.second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }

}
