/*
 * A provider that returns the exact Set reference passed in, unchanged, on every get().
 */
package unnamed;

import java.util.Set;

/** Provides the set it was built with. */
public class SetHolder implements Provider {
    public final Set set;

    public SetHolder(Set set) {
        this.set = set;
    }

    @Override
    public Set get() {
        return set;
    }
}
