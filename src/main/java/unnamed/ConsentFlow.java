package unnamed;

/** A running start-session flow, which MultiTask's default branch ends. */
public final class ConsentFlow {
    public final AdState manager;

    public ConsentFlow(AdState manager) {
        this.manager = manager;
    }
}
