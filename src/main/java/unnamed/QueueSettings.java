/*
 * Holds the limit on how many requests may run concurrently.
 */
package unnamed;

// Limits of a PriorityRequestQueue.
public final class QueueSettings {
    public final int maxConcurrent;

    public QueueSettings(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }
}
