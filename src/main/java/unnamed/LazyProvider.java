/*
 * get() is synchronized, so concurrent first calls build the value only once. A factory that
 * returns null is called again on the next get().
 */
package unnamed;

import java.util.function.Supplier;

/** Builds its value on the first get() and returns that same value afterwards. */
public final class LazyProvider {
    private final Supplier<?> factory;
    private Object value;

    public LazyProvider(Supplier<?> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) value = factory.get();
        return value;
    }
}
