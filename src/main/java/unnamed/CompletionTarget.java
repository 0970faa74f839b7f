/*
 * Implemented by BaseContinuation, which forwards its step's outcome to one of these.
 */
package unnamed;

/** Where a suspended call's result goes. */
public interface CompletionTarget {
    void resumeWith(Object result);
}
