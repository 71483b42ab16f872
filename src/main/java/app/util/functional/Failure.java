/*
 * Wraps a Throwable as a serializable value whose equality and hash follow the wrapped exception,
 * for use as a failure result.
 */
package app.util.functional;

import java.io.Serializable;

import app.util.functional.platform.checks.ParameterChecks;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        ParameterChecks.checkParameterNotNull(exception, "exception");
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Failure && ParameterChecks.areEqual(this.exception, ((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        // Relies on the constructor's not-null check on exception.
        return this.exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + this.exception + ')';
    }
}
