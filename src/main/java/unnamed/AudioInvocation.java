/*
 * Records which listener call an event maps to, as a fixed integer.
 */
package unnamed;

/** The listener call an event stands for; kind tells which. */
public final class AudioInvocation {
    public final int kind;

    public AudioInvocation(int kind) {
        this.kind = kind;
    }
}
