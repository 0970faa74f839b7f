/*
 * Checks access for one permission request when run, then either queues a follow-up callback or
 * asks for access. Both modes read the shared AppServices instance and pass the request's context,
 * target and options to its checker. They differ only in the number handed to PermissionCallback.
 */
package unnamed;

import android.content.Context;

public final class PermissionCheckTask implements Runnable {
    // Mode 0 hands step 4 to the callback, any other mode step 3.
    public final int mode;
    public final PermissionRequest request;
    public final ExecutorHandle executor;

    public PermissionCheckTask(PermissionRequest request, ExecutorHandle executor, int mode) {
        this.mode = mode;
        this.request = request;
        this.executor = executor;
    }

    @Override
    public final void run() {
        PermissionRequest request = this.request;
        switch (this.mode) {
            case 0: {
                AppServices services = AppServices.instance;
                Context host = request.context;
                // When access is granted, the callback is queued on the executor rather than run
                // on this thread; when it is not, only requestAccess is called and no callback is
                // queued.
                if (services.permissionChecker.hasAccess(host, request.target, request.options)) {
                    this.executor.execute(new PermissionCallback(request, 4));
                } else {
                    services.permissionChecker.requestAccess(host, request.target, request.options);
                }
                break;
            }
            default: {
                AppServices services = AppServices.instance;
                Context host = request.context;
                if (services.permissionChecker.hasAccess(host, request.target, request.options)) {
                    this.executor.execute(new PermissionCallback(request, 3));
                } else {
                    services.permissionChecker.requestAccess(host, request.target, request.options);
                }
                break;
            }
        }
    }
}
