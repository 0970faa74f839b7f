package unnamed;

/** Asks its provider once, on the first get(), and returns that value from then on. */
public final class CachedProvider implements Provider, LazyValue {
    private Provider provider;
    private Object value;

    public CachedProvider(Provider provider) {
        this.provider = provider;
    }

    /** Defers the provider: nothing is computed before the returned value's get(). */
    public static LazyValue lazy(Provider provider) {
        return new CachedProvider(provider);
    }

    @Override
    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
