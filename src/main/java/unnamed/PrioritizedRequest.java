/*
 * Describes one queued request by name, optional group key and exclusivity.
 */
package unnamed;

// One request of a PriorityRequestQueue. Requests sharing a non-empty groupKey never run at once;
// an exclusive one runs alone.
public final class PrioritizedRequest {
    public final String name;
    public final String groupKey;
    public final boolean exclusive;

    public PrioritizedRequest(String name, String groupKey, boolean exclusive) {
        this.name = name;
        this.groupKey = groupKey;
        this.exclusive = exclusive;
    }

    @Override
    public String toString() {
        // Returning the name makes a printed request list read as names, which is what
        // RequestNames shows.
        return name;
    }
}
