/*
 * The config field is public and replaceable, and get() reads it on every call, so callers get
 * whichever config is set at that moment.
 */
package unnamed;

/** Holds a config that may be replaced; readers see the current one. */
public final class ConfigHolder implements Source {
    public Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }

    @Override
    public Object get() {
        return config;
    }
}
