/*
 * Keeps the raw Set it was built with; nothing is copied.
 */
package unnamed;

import java.util.Set;

/** A set binding's listeners. */
public final class ListenerSet {
    public final Set listeners;

    public ListenerSet(Set listeners) {
        this.listeners = listeners;
    }
}
