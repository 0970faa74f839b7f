/*
 * Runs the done callback first, and only then starts MultiTask 12 with a new ConsentFlow and the
 * recheck task. The kind argument is dropped.
 */
package unnamed;

/** The start-session flow's last step: runs done, then ends the flow and runs recheck. */
public final class ConsentStep implements Runnable {
    private final AdState state;
    private final ConsentDoneCallback done;
    private final MultiTask recheck;

    public ConsentStep(AdState state, ConsentDoneCallback done, MultiTask recheck, int kind) {
        this.state = state;
        this.done = done;
        this.recheck = recheck;
    }

    @Override public void run() {
        done.run();
        new MultiTask(12, new ConsentFlow(state), recheck).run();
    }
}
