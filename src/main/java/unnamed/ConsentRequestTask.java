/*
 * Ignores every constructor argument except onSuccess, which run() posts to the main-thread
 * handler.
 */
package unnamed;

import android.app.Activity;

/**
 * Consent stand-in's update request: it succeeds at once and posts onSuccess to the main thread.
 * It never fails, so onFailure is never called.
 */
public final class ConsentRequestTask implements Runnable {
    private final Runnable onSuccess;

    public ConsentRequestTask(ConsentComponent component, Activity activity, ConsentParams params,
        Runnable onSuccess, Object onFailure, int attempts, boolean retry) {
        this.onSuccess = onSuccess;
    }

    @Override public void run() {
        // Posting defers onSuccess to a later turn of the main thread, even when run() is already
        // on it.
        MainThread.handler.post(onSuccess);
    }
}
