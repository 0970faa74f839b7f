/*
 * Only carries the flow's AdState. ConsentStep builds one for MultiTask 12.
 */
package unnamed;

/** A running start-session flow, which MultiTask's default branch ends. */
public final class ConsentFlow {
    public final AdState state;

    public ConsentFlow(AdState state) {
        this.state = state;
    }
}
