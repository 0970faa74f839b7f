/*
 * get() returns the same object every time, including null if null was given.
 */
package unnamed;

/** Holds one value, fixed when built. */
public final class FixedSource implements Source {
    public final Object value;

    public FixedSource(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
