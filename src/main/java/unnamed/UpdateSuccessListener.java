/*
 * Clears info.retryInProgress while holding info.retryLock, so code that checks the flag under
 * that same lock sees the change.
 */
package unnamed;

/** Consent stand-in: a retried update has succeeded, so another retry may start. */
public final class UpdateSuccessListener implements Runnable {
    private final ConsentInfo info;

    public UpdateSuccessListener(ConsentInfo info) {
        this.info = info;
    }

    @Override public void run() {
        synchronized (info.retryLock) {
            info.retryInProgress = false;
        }
    }
}
