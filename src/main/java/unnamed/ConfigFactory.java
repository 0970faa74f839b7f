/*
 * As a BindingProvider, it always returns the config it was built with. buildPolicy() is separate
 * and makes a fresh default BaseConfig on each call, unrelated to the held one.
 */
package unnamed;

/** Holds the base config it was built with. */
public final class ConfigFactory implements BindingProvider {
    public final BaseConfig baseConfig;

    public ConfigFactory(BaseConfig baseConfig) {
        this.baseConfig = baseConfig;
    }

    /** A new default policy on every call. */
    public static BaseConfig buildPolicy() {
        return new BaseConfig();
    }

    @Override
    public Object get() {
        return baseConfig;
    }
}
