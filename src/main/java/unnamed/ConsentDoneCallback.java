/*
 * Wraps a ConsentCallback and forwards run() to it. The AdState given to the constructor is not
 * kept.
 */
package unnamed;

/** The start-session flow's consent is settled: runs the app's callback. */
public final class ConsentDoneCallback implements Runnable {
    private final ConsentCallback callback;

    public ConsentDoneCallback(AdState state, ConsentCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        callback.run();
    }
}
