/*
 * Every message is written at warning level whenever logLevel is WARN or lower, as with the
 * default INFO; a higher logLevel silences it.
 */
package unnamed;

import android.util.Log;

/** The ad SDK's log: messages at or above logLevel go to the system log. */
public final class AdLog {
    public static int logLevel = Log.INFO;

    public static void log(String message) {
        if (logLevel <= Log.WARN) {
            Log.w("Ads", message);
        }
    }
}
