/*
 * Records one section's life under a fixed id. The three setters are independent: nothing enforces
 * start before end, fail leaves ended unchanged, and a later fail overwrites the earlier failure.
 */
package unnamed;

/** One traced section: started, maybe failed, ended. */
public final class TraceScope {
    public final int id;
    public boolean started;
    public boolean ended;
    public Throwable failure;

    public TraceScope(int id) {
        this.id = id;
    }

    public void start() {
        started = true;
    }

    public void fail(Throwable failure) {
        this.failure = failure;
    }

    public void end() {
        ended = true;
    }
}
