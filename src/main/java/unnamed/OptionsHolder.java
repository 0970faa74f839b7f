/*
 * get() always returns the same Config instance given at construction.
 */
package unnamed;

/** Holds the config whose options factories read. */
public final class OptionsHolder implements BindingProvider {
    public final Config config;

    public OptionsHolder(Config config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
