/*
 * Single-method contract; each implementation decides how the value is produced and kept.
 */
package app.util.functional;

/**
 * A value computed on first access.
 */
public interface Lazy<T> {
    T getValue();
}
