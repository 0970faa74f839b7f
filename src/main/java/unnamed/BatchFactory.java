/*
 * Supplies batch managers through get() as a BindingProvider; nothing is cached, so no two calls
 * return the same object.
 */
package unnamed;

/** Builds a new batch manager on every call; get() does the same. */
public final class BatchFactory implements BindingProvider {
    /** An opaque batch manager: callers only pass it on. */
    public Object buildBatchManager() {
        return new Object();
    }

    @Override
    public Object get() {
        return buildBatchManager();
    }
}
