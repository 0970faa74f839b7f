/*
 * Drives PriorityRequestQueue through whole runs: takeNext hands out requests in list order, but
 * holds one back while a running request has the same key or while it is exclusive and anything
 * else runs. complete and cancel then settle the outcome. Each test ends by checking the
 * completion future, the monitor's discarded list, the recorder's winner and the finished flag.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityRequestQueueTest {
    static PrioritizedRequest req(String name, String key, boolean exclusive) {
        return new PrioritizedRequest(name, key, exclusive);
    }

    /**
     * Each queue gets a fresh monitor and completion future, so no state is shared between tests.
     */
    static PriorityRequestQueue queue(int max, PrioritizedRequest... requests) {
        QueueParams params = new QueueParams("ads", new QueueSettings(max), Arrays.asList(requests));
        return new PriorityRequestQueue(params, new RequestMonitor(), new CompletionFuture());
    }

    @Test
    public void groupKeysWaitAndBetterResultReplacesWorse() {
        PrioritizedRequest a = req("a", null, false), b = req("b", "k", false), c = req("c", "k", false), d = req("d", "", false);
        PriorityRequestQueue q = queue(3, a, b, c, d);
        // The name is the params name followed by the request names in list order.
        assertEquals("ads[a, b, c, d]", q.name);
        assertSame(a, q.takeNext());
        assertSame(b, q.takeNext());
        assertSame(d, q.takeNext()); // c shares b's key
        assertNull(q.takeNext());
        RequestRunner ra = new RequestRunner("A"), rb = new RequestRunner("B"), rd = new RequestRunner("D"), late = new RequestRunner("C");
        q.complete(rb, b); // a still runs
        q.complete(rd, d); // worse than b
        assertFalse(q.completion.isDone());
        assertNull(q.takeNext()); // c cannot beat b
        // Completing a, the first request in the list, ends the queue with ra as its result.
        q.complete(ra, a);
        assertSame(ra, q.completion.result);
        // Discards are listed in the order they happened: d at its own completion, then b when a's
        // result replaced it.
        assertEquals(Arrays.asList(d, b), q.monitor.discarded);
        assertNull(rd.result); // discarded and replaced results are released
        assertNull(rb.result);
        assertSame(a, q.monitor.recorder.winner);
        assertTrue(q.monitor.finished);
        // A completion after the queue has finished still releases that runner's result and leaves
        // the outcome unchanged.
        q.complete(late, c);
        assertNull(late.result);
        assertSame(ra, q.completion.result);
    }

    @Test
    public void exclusiveRunsAloneAndNoResultIsAnError() {
        PrioritizedRequest y = req("y", null, false), x = req("x", null, true), z = req("z", null, false);
        PriorityRequestQueue q = queue(3, y, x, z);
        assertSame(y, q.takeNext());
        assertNull(q.takeNext()); // x waits for y
        q.cancel(y);
        assertSame(x, q.takeNext());
        assertNull(q.takeNext()); // x blocks z
        q.cancel(x);
        assertSame(z, q.takeNext());
        q.cancel(z);
        // Cancelling every request leaves no result, so the future fails with error code 3 and no
        // winner is recorded.
        assertEquals(3, q.completion.error.code);
        assertNull(q.completion.result);
        assertNull(q.monitor.recorder.winner);
        assertTrue(q.monitor.finished && q.monitor.durationMillis >= 0);
    }
}
