/*
 * Holds only the exception; FailureWrapper carries the same field for the outward side.
 */
package unnamed;

// A result that holds the exception of a failed call instead of a value.
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
