/*
 * A BaseFuture subclass whose two methods forward to the inherited set and setException.
 */
package unnamed;

// The producer side of a task: completes it with a result or an error.
public final class TaskSource extends BaseFuture {
    public void setResult(Object result) {
        set(result);
    }

    public void setError(Exception e) {
        setException(e);
    }
}
