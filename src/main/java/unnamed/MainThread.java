/*
 * Gives main-thread access: a shared handler that posts to the main looper, and a check that
 * throws IllegalStateException off that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Consent stand-in: the main thread's handler and check. */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }
}
