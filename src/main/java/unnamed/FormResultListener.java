/*
 * A thin wrapper: run() calls the wrapped callback directly, on whatever thread invokes it.
 */
package unnamed;

/** Consent stand-in: runs the app's callback once a consent form is closed or has failed. */
public final class FormResultListener implements Runnable {
    private final Runnable callback;

    public FormResultListener(Runnable callback) {
        this.callback = callback;
    }

    @Override public void run() {
        callback.run();
    }
}
