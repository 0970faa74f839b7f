/*
 * Holds providers waiting to be resolved, and their values once available.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Providers queued in pending until values exists; then each added provider is resolved at once.
public final class ProviderSet {
    public final List pending = new ArrayList();
    public List values;
}
