/*
 * An immutable wrapper of a single int kind, fixed at construction.
 */
package unnamed;

/** The listener call an event stands for; kind tells which. */
public final class TrackInvocation {
    public final int kind;

    public TrackInvocation(int kind) {
        this.kind = kind;
    }
}
