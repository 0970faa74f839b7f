/*
 * Keeps the raw Set it is given, by reference and unchanged.
 */
package unnamed;

import java.util.Set;

/** A set binding's elements. */
public final class ElementSet {
    public final Set elements;

    public ElementSet(Set elements) {
        this.elements = elements;
    }
}
