/*
 * Tags an event with an int kind naming a listener call.
 */
package unnamed;

/** The listener call an event stands for; kind tells which. */
public final class ReleaseInvocation {
    public final int kind;

    public ReleaseInvocation(int kind) {
        this.kind = kind;
    }
}
