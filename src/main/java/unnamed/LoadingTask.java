/*
 * run() may throw any checked Exception, unlike Runnable.
 */
package unnamed;

/** The work of one runWithLoading call; it runs on the activity's worker thread. */
public interface LoadingTask {
    void run() throws Exception;
}
