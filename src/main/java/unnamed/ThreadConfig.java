/*
 * An immutable pair of a thread priority int and a StrictMode.ThreadPolicy, both fixed at
 * construction and not checked.
 */
package unnamed;

import android.os.StrictMode;

// What MultiTask 3 applies to the thread before running its runnable.
public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
