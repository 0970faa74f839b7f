/*
 * Keeps one Throwable, set once, and adds no behaviour.
 */
package unnamed;

// The outward form of a FailureResult.
public final class FailureWrapper {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }
}
