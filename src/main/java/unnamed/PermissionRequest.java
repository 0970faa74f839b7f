/*
 * Holds one access request's context, target and options.
 */
package unnamed;

import android.content.Context;

/** One request for access to a target; step is how far a PermissionCallback moved it. */
public final class PermissionRequest {
    public final Context context;
    public final String target;
    public final Object options;
    /**
     * Volatile, so a step written by a callback on one thread is seen by readers on another.
     */
    public volatile int step;

    public PermissionRequest(Context context, String target, Object options) {
        this.context = context;
        this.target = target;
        this.options = options;
    }
}
