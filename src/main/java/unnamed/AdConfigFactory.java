/*
 * Supplies ad configs as a BindingProvider, with a fresh object from every get(). The context
 * provider is stored as given at construction.
 */
package unnamed;

/** Builds a new ad config on every call; holds the provider of the app context. */
public final class AdConfigFactory implements BindingProvider {
    public final Provider contextHolder;

    public AdConfigFactory(Provider contextHolder) {
        this.contextHolder = contextHolder;
    }

    /** An opaque ad config: callers only pass it on. */
    public Object buildAdConfig() {
        return new Object();
    }

    @Override
    public Object get() {
        return buildAdConfig();
    }
}
