/*
 * Holds a request's result until release() drops the reference.
 */
package unnamed;

// Holds the result a finished request produced; release() drops it when it is not delivered.
public final class RequestRunner {
    public Object result;

    public RequestRunner(Object result) {
        this.result = result;
    }

    public void release() {
        result = null;
    }
}
