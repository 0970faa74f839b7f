/*
 * A one-shot slot: the first deliver() or deliverError() marks it done and sets its field, and any
 * later delivery of either kind is ignored. Once done, only the first delivery's field is set.
 */
package unnamed;

// Receives the outcome of a PriorityRequestQueue once: a runner or an error.
public final class CompletionFuture {
    public RequestRunner result;
    public RequestException error;
    private boolean done;

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized void deliver(RequestRunner runner) {
        if (!done) {
            done = true;
            result = runner;
        }
    }

    public synchronized void deliverError(RequestException e) {
        if (!done) {
            done = true;
            error = e;
        }
    }
}
