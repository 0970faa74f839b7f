/*
 * Builds a snapshot map from key to provider value on each get().
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds, on every get(), a map of each key to its provider's current value. */
public final class MapProvider implements BindingProvider {
    public final Map<Object, Provider> providers;

    public MapProvider(Map<Object, Provider> providers) {
        this.providers = providers;
    }

    @Override
    public Map get() {
        // LinkedHashMap keeps the iteration order of providers; each call asks every provider
        // again and returns a new map.
        Map<Object, Object> map = new LinkedHashMap<>();
        providers.forEach((key, provider) -> map.put(key, provider.get()));
        return map;
    }
}
