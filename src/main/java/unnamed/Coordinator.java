/*
 * Each create call returns a new TraceScope for the given id.
 */
package unnamed;

/** Coordinates a task's work; it opens its trace sections. */
public final class Coordinator {
    public TraceScope create(int id) {
        return new TraceScope(id);
    }
}
