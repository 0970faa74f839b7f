/*
 * Bundles a queue's label with a Config made from its settings and request list.
 */
package unnamed;

import java.util.List;

// What a PriorityRequestQueue is built from: a label and its config (settings plus the requests in
// priority order).
public final class QueueParams {
    public final String label;
    public final Config config;

    public QueueParams(String label, QueueSettings settings, List requests) {
        this.label = label;
        // The request list is stored by reference, so later changes to it show through
        // config.requests.
        this.config = new Config(settings, requests);
    }

    public static final class Config {
        public final Object settings;
        public final Object requests;

        Config(Object settings, Object requests) {
            this.settings = settings;
            this.requests = requests;
        }
    }
}
