package unnamed;

import java.util.List;

public final class RequestNames {
    // The queue's label followed by its requests in priority order, e.g. "ads[a, b]".
    public static String describe(QueueParams params) {
        return params.label + (List) params.config.requests;
    }
}
