/*
 * Static checks that throw NullPointerException on null; the class itself cannot be instantiated.
 */
package app.util.functional.platform.checks;

/**
 * Null and equality checks used by the functional holders.
 */
public final class ParameterChecks {

    private ParameterChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null)
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNull(Object value) {
        if (value == null)
            throw new NullPointerException();
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal, null never equals a non-null value, and
        // otherwise first's equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
