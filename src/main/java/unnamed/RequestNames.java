package unnamed;

/**
 * Builds a printable name for a queue.
 */
public final class RequestNames {
    // The queue's label followed by its requests in priority order, e.g. "ads[a, b]".
    public static String describe(QueueParams params) {
        return params.label + params.config.requests;
    }
}
