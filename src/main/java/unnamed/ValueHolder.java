/*
 * get() returns the public value field as it stands now, so a reassignment shows on the next read.
 */
package unnamed;

/** Holds a value that may be replaced; readers see the current one. */
public final class ValueHolder implements Source {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
