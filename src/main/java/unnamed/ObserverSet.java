/*
 * Wraps the set of observers attached to a SessionManager.
 */
package unnamed;

import java.util.Set;

/** The observers of a SessionManager. */
public final class ObserverSet {
    public final Set observers;

    public ObserverSet(Set observers) {
        this.observers = observers;
    }
}
