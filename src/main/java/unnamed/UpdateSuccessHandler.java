/*
 * A Runnable that, when run, runs the given ConsentStep synchronously on the calling thread.
 */
package unnamed;

/** The start-session flow after a consent update: no form is required, so the flow goes on. */
public final class UpdateSuccessHandler implements Runnable {
    private final ConsentStep step;

    public UpdateSuccessHandler(AdState state, ConsentInfo info, ConsentStep step, ConsentDoneCallback done) {
        this.step = step;
    }

    @Override public void run() {
        step.run();
    }
}
