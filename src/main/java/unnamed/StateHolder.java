/*
 * get() returns the current public state field, so reassigning it changes what later readers
 * receive.
 */
package unnamed;

/** Holds a state that may be replaced; readers see the current one. */
public final class StateHolder implements Source {
    public State state;

    public StateHolder(State state) {
        this.state = state;
    }

    @Override
    public Object get() {
        return state;
    }
}
