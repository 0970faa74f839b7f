/*
 * Each get() asks the SetHolder again, so the returned set is never cached here.
 */
package unnamed;

import java.util.Set;

/** Provides the current observer set of its set binding. */
public final class ObserverSetModule implements Source {
    public final SetHolder observers;

    public ObserverSetModule(SetHolder observers) {
        this.observers = observers;
    }

    @Override
    public Set get() {
        return observers.get();
    }
}
