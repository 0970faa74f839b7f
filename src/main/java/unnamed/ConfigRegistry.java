/*
 * One shared registry: Values reads a flag from a concurrent map and falls back to the flag's
 * default, and Experiments copies its id list under its lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** Flag values set for the ad SDK (an unset flag reads as its default) and its experiment ids. */
public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();
    public final Values values = new Values();
    public final Experiments experiments = new Experiments();

    public static final class Values {
        public final ConcurrentHashMap<String, Object> set = new ConcurrentHashMap<>();

        public Object read(ConfigFlag flag) {
            // A missing key gives null, which selects the default. A stored value is never null,
            // because ConcurrentHashMap rejects null values.
            Object value = set.get(flag.key);
            return value != null ? value : flag.defaultValue;
        }
    }

    public static final class Experiments {
        public final ArrayList<String> ids = new ArrayList<>();

        public synchronized ArrayList<String> snapshot() {
            return new ArrayList<>(ids);
        }
    }
}
