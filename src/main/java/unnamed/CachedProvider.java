/*
 * Lets a Provider be cached the same way as a Source by handing it to CachedSource's constructor;
 * the first result is returned from every later get().
 */
package unnamed;

/** A CachedSource over a provider: asks it once, on the first get(). */
public final class CachedProvider extends CachedSource implements Provider {
    public CachedProvider(Provider provider) {
        super(provider);
    }

    /** Defers the provider: nothing is computed before the returned value's get(). */
    public static LazyValue lazy(Provider provider) {
        return new CachedProvider(provider);
    }
}
