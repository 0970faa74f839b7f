/*
 * Returns the very map instance it was constructed with on every get().
 */
package unnamed;

import java.util.Map;

/** Provides the map instance it was built with. */
public final class MapInstanceProvider implements BindingProvider {
    public final Map map;

    public MapInstanceProvider(Map map) {
        this.map = map;
    }

    @Override
    public Map get() {
        return map;
    }
}
