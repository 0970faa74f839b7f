/*
 * An immutable pair of two untyped values, set once at construction.
 */
package unnamed;

/** Two values built together, e.g. the current values of two map providers. */
public final class MapPair {
    public final Object first;
    public final Object second;

    public MapPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
