/*
 * A one-shot result cell shared between threads: set() or setException() fills it and wakes every
 * waiting get(). All state is read and written under the object's lock.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

// Completes once, with a value or an exception; get() waits for it.
public abstract class BaseFuture {
    private boolean done;
    private Object value;
    private Throwable exception;

    private synchronized boolean complete(Object v, Throwable t) {
        // The first completion wins; later calls change nothing and return false, so callers can
        // tell whether theirs took effect.
        if (done) return false;
        done = true;
        value = v;
        exception = t;
        notifyAll();
        return true;
    }

    /**
     * null is a valid result: done, not the value, marks completion.
     */
    public boolean set(Object v) {
        return complete(v, null);
    }

    public boolean setException(Throwable t) {
        return complete(null, t);
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        // The failure is wrapped, so callers reach the original through getCause().
        if (exception != null) throw new ExecutionException(exception);
        return value;
    }
}
