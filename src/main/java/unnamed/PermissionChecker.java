package unnamed;

import android.content.Context;

/**
 * Checks and requests access to a target for a context.
 */
public interface PermissionChecker {
    boolean hasAccess(Context host, String target, Object options);

    void requestAccess(Context host, String target, Object options);
}
