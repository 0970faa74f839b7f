/*
 * Holds only an int kind, fixed when built, with no behaviour.
 */
package unnamed;

/** The listener call an event stands for; kind tells which. */
public final class ErrorInvocation {
    public final int kind;

    public ErrorInvocation(int kind) {
        this.kind = kind;
    }
}
