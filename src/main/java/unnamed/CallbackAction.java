/*
 * Wraps a retry or cancel of a registration's listener as a Runnable. The listener field is read
 * when run() executes, not when the action is built, so a listener replaced in between is the one
 * called.
 */
package unnamed;

/** Action 0 retries, any other cancels, through the registration's current listener. */
public final class CallbackAction implements Runnable {
    public final Registration registration;
    public final int action;

    public CallbackAction(Registration registration, int action) {
        this.registration = registration;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) registration.listener.retry();
        else registration.listener.cancel();
    }
}
