/*
 * Memoizes a source behind a synchronized get(), so concurrent first calls still ask the source
 * only once.
 */
package unnamed;

/** Asks its source once, on the first get(), and returns that value from then on. */
public class CachedSource implements Source, LazyValue {
    private Source source;
    private Object value;

    public CachedSource(Source source) {
        this.source = source;
    }

    /** Defers the source: nothing is computed before the returned value's get(). */
    public static LazyValue lazy(Source source) {
        return new CachedSource(source);
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            // Dropping the source both marks the value as computed and releases the source; a null
            // result is cached too and never asked for again.
            source = null;
        }
        return value;
    }
}
