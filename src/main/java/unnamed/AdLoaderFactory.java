/*
 * Supplies a fresh object per call; nothing is cached or shared.
 */
package unnamed;

/** Builds a new (opaque) ad loader on every get(). */
public final class AdLoaderFactory implements Provider {
    @Override
    public Object get() {
        return new Object();
    }
}
