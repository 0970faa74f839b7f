/*
 * Because tasks run inline, an exception thrown by a task reaches the caller of execute.
 */
package unnamed;

public final class ExecutorHandles {
    /** The one handle every SessionManager gets: it runs each task on the calling thread. */
    public static final ExecutorHandle shared = Runnable::run;
}
