/*
 * An immutable pair of an int kind and a byte state, both set once in the constructor.
 */
package unnamed;

/** A state-change listener call: kind tells which, state the new state. */
public final class StateInvocation {
    public final int kind;
    public final byte state;

    public StateInvocation(int kind, byte state) {
        this.kind = kind;
        this.state = state;
    }
}
