/*
 * Records one queue run: when it started, its duration, the discarded requests and the winner.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

// Timing and outcome of one PriorityRequestQueue run: the winner, the discarded requests and how
// long it took.
public final class RequestMonitor {
    /**
     * Taken at construction on the monotonic clock, so the monitor should be created when the run
     * starts.
     */
    public final long startTimeMillis = SystemClock.elapsedRealtime();
    public long durationMillis;
    public boolean finished;
    public final ArrayList discarded = new ArrayList();
    public final Recorder recorder = new Recorder();

    /**
     * Synchronised so that concurrent requests can be added to the discarded list.
     */
    public synchronized void discardRequest(PrioritizedRequest request) {
        discarded.add(request);
    }

    public static final class Recorder {
        public PrioritizedRequest winner;

        public void record(PrioritizedRequest request) {
            winner = request;
        }
    }
}
