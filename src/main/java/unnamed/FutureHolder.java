/*
 * Keeps one untyped future, set once; callers must cast it.
 */
package unnamed;

// Holds the future a MultiTask 4 callable completes.
public final class FutureHolder {
    public final Object future;

    public FutureHolder(Object future) {
        this.future = future;
    }
}
