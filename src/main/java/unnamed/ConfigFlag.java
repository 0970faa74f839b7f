/*
 * Immutable key-and-default pair; the default's runtime type is the only type information the flag
 * carries.
 */
package unnamed;

/** A named flag of the ad SDK with its default value (read through ConfigRegistry). */
public final class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
