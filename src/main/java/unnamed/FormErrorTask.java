/*
 * Logs the error code as a warning and then runs the result listener, so every error still reaches
 * the app's callback.
 */
package unnamed;

import android.util.Log;

/** Consent stand-in: reports a consent form error (0 no info, 1 no form, 2 status, 3 form gone). */
public final class FormErrorTask implements Runnable {
    private final FormResultListener listener;
    private final int error;

    public FormErrorTask(FormResultListener listener, int error) {
        this.listener = listener;
        this.error = error;
    }

    @Override public void run() {
        Log.w("UserMessagingPlatform", "Consent form error " + error);
        listener.run();
    }
}
