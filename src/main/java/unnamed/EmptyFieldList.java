/*
 * Size is always 0, so every get throws IndexOutOfBoundsException. AbstractList makes add and set
 * throw UnsupportedOperationException, so the list cannot be changed.
 */
package unnamed;

import java.util.AbstractList;

/** The shared, unmodifiable empty repeated field. */
public final class EmptyFieldList extends AbstractList implements FieldList {
    public static final EmptyFieldList EMPTY = new EmptyFieldList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
