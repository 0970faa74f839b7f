/*
 * Wraps a key-value map as a value object whose equality and hash code come from its pairs, so two
 * instances with equal maps compare equal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Key-value data a work returns; equal when the pairs are. */
public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        // The map is copied, so later changes to the caller's map do not reach this object or its
        // hash code.
        this.values = new HashMap<>(values);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WorkData && values.equals(((WorkData) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
