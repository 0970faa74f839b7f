/*
 * Running it stores step into the request; running it again sets the same value.
 */
package unnamed;

/** Moves a request on to the given step. */
public final class PermissionCallback implements Runnable {
    public final PermissionRequest request;
    public final int step;

    public PermissionCallback(PermissionRequest request, int step) {
        this.request = request;
        this.step = step;
    }

    @Override
    public void run() {
        request.step = step;
    }
}
