/*
 * The private constructor makes INSTANCE the only one, so an identity check with == is enough to
 * detect it.
 */
package app.util.functional;

/**
 * Marker held by a lazy value before its initializer has run.
 */
public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
