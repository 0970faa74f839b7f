/*
 * Logs under the Android tag "Volley", prefixing each message with the thread id and the calling
 * class and method found from the stack. The message is formatted with Locale.US. debug and error
 * always log.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public abstract class VolleyLog {
    public static final String className;
    /**
     * Evaluated once at class load, so changing the tag's log level afterwards does not turn
     * verbose output on or off.
     */
    public static final boolean verboseEnabled = Log.isLoggable("Volley", Log.VERBOSE);

    static {
        className = VolleyLog.class.getName();
    }

    public static void verbose(String format, Object... params) {
        if (verboseEnabled) {
            Log.v("Volley", buildMessage(format, params));
        }
    }

    public static void debug(String format, Object... params) {
        Log.d("Volley", buildMessage(format, params));
    }

    public static void error(String format, Object... params) {
        Log.e("Volley", buildMessage(format, params));
    }

    public static String buildMessage(String format, Object... args) {
        String msg = String.format(Locale.US, format, args);
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String caller = "<unknown>";
        // Skips this class's own frames to find the calling class and method.
        for (int i = 2; i < trace.length; i++) {
            if (!trace[i].getClassName().equals(className)) {
                String callingClass = trace[i].getClassName();
                // Example: a caller class a.b.Outer$Inner in method run becomes "Inner.run",
                // giving a line such as "[7] Inner.run: hello".
                callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
                callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);
                caller = callingClass + "." + trace[i].getMethodName();
                break;
            }
        }
        return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, msg);
    }
}
