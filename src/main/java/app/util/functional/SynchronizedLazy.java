/*
 * Computes a value on the first getValue call and keeps it, guarding the initializer with a lock
 * that is either the given object or the instance itself. UninitializedValue.INSTANCE marks the
 * not-yet-computed state.
 */
package app.util.functional;

import java.io.Serializable;

import app.util.functional.platform.checks.ParameterChecks;
import app.util.functional.platform.functions.Function;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public Function<? extends T> initializer;
    /**
     * Volatile so that a value written inside the lock is seen by the unlocked fast path in
     * getValue.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function<? extends T> initializer, Object lock, int i)  {
        ParameterChecks.checkParameterNotNull(initializer, "initializer");
        int defaultsMask = i & 2;

        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // Bit 2 of the mask marks the lock argument as left out; then the instance itself is the lock.
        this.lock = (defaultsMask != 0 || lock == null) ? this : lock;
    }

    @Override
    public String toString() {
        // Checks the field before calling getValue, so printing never runs the initializer.
        return (this.value != UninitializedValue.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T current = (T)this.value;
        if (current != UninitializedValue.INSTANCE)
            return (T)this.value;
        // double-checked: only the first caller runs the initializer
        synchronized (this.lock) {
            if (this.value == UninitializedValue.INSTANCE) {
                Function<? extends T> function = this.initializer;
                ParameterChecks.checkNotNull(function);
                this.value = function.invoke();
                // The initializer is dropped after a successful run so it can be collected. If
                // invoke throws, value stays uninitialized and the next call retries.
                this.initializer = null;
            }
            return (T)this.value;
        }
    }
}
