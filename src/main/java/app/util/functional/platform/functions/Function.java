/*
 * Single-method contract: invoke takes no arguments and returns one result of type R.
 */
package app.util.functional.platform.functions;

/**
 * A computation without arguments that yields a value.
 */
public interface Function<R> {
    R invoke();
}
