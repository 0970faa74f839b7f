/*
 * Groups a map, a shared scheduler and an element set as final fields, set once.
 */
package unnamed;

import java.util.Map;

/** A registry over a map of entries, with its scheduler and element set. */
public final class MappedRegistry {
    public final Map map;
    public final SharedScheduler scheduler;
    public final ElementSet elements;

    public MappedRegistry(Map map, SharedScheduler scheduler, ElementSet elements) {
        this.map = map;
        this.scheduler = scheduler;
        this.elements = elements;
    }
}
