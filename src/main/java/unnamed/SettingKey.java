/*
 * key and kind are fixed. value is public and mutable, so anyone may replace the default, and
 * get() returns whatever value currently holds.
 */
package unnamed;

// A setting: its kind, its key and its value (the default until set).
public final class SettingKey {
    public final int kind;
    public final String key;
    public Object value;

    public SettingKey(int kind, Object defaultValue, String key) {
        this.kind = kind;
        this.key = key;
        this.value = defaultValue;
    }

    public Object get() {
        return value;
    }
}
