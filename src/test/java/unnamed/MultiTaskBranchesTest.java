/*
 * Robolectric checks of MultiTask, whose type number decides what run does with its two arguments.
 * Type 1 hands a delegate to a DeferredProvider, 2 adds to a ProviderSet, 3 runs a Runnable under
 * a ThreadConfig, 4 to 6 complete futures and tasks, and 7 finishes a job. The run helper returns
 * the second argument so a target built inline can be read back, and failure returns the cause of
 * a failed get.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.os.StrictMode;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskBranchesTest {
    /**
     * A holder whose created value and app info are both null, enough for ValueProvider instances
     * that are only passed along.
     */
    final ArgumentHolder HOLDER = new ArgumentHolder(new android.os.Bundle(), null) {
        @Override public Object createValue() { return null; }
        @Override public AppInfoService appInfoService() { return null; }
    };

    static Object run(int type, Object a, Object b) {
        new MultiTask(type, a, b).run();
        return b;
    }

    static Throwable failure(BaseFuture future) {
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void deferredProviderTakesOneDelegate() {
        DeferredProvider provider = new DeferredProvider();
        Object[] handed = {null};
        provider.handler = delegate -> handed[0] = delegate;
        ValueProvider first = new ValueProvider(HOLDER, 0);
        run(1, provider, first);
        assertSame(first, provider.delegate);
        assertSame(first, handed[0]);
        assertNull(provider.handler);
        // A second delegate is refused with IllegalStateException and the first stays in place.
        // The handler was already cleared after its single call.
        assertThrows(IllegalStateException.class, () -> run(1, provider, new ValueProvider(HOLDER, 0)));
        assertSame(first, provider.delegate);
    }

    @Test
    public void providerSetQueuesThenResolves() {
        ProviderSet set = new ProviderSet();
        ValueProvider p = new ValueProvider(HOLDER, 0);
        run(2, set, p);
        // While values is null the provider waits in pending; once a list is set, the next run
        // resolves it into values.
        assertEquals(1, set.pending.size());
        set.values = new ArrayList();
        run(2, set, p);
        assertEquals(1, set.values.size());
        assertSame(p.get(), set.values.get(0));
    }

    @Test
    public void threadConfigAppliesBeforeRunning() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().build();
        int[] seen = {0};
        // The Runnable records the priority it sees, which shows the config was applied on this
        // same thread before the body ran.
        run(3, new ThreadConfig(Process.THREAD_PRIORITY_BACKGROUND, policy), (Runnable) () -> seen[0] = Process.getThreadPriority(Process.myTid()));
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, seen[0]);
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
        // The policy stays on the test thread after run, so it is reset to LAX for later tests.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void futuresAndTasksCompleteWithResultOrError() throws Exception {
        FutureHolder holder = new FutureHolder(new SimpleFuture());
        run(4, (java.util.concurrent.Callable) () -> "v", holder);
        assertEquals("v", ((BaseFuture) holder.future).get());
        FutureHolder failing = new FutureHolder(new SimpleFuture());
        IllegalStateException boom = new IllegalStateException();
        // A thrown exception completes the future with that exception, and get wraps the same
        // object in ExecutionException.
        run(4, (java.util.concurrent.Callable) () -> { throw boom; }, failing);
        assertSame(boom, failure((BaseFuture) failing.future));

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Type 5 completes the TaskSource with the messaging token, which is compared against a
        // blocking fetch of that token.
        assertEquals(messaging.blockingGetToken(), ((TaskSource) run(5, messaging, new TaskSource())).get());
        assertEquals(42, ((TaskSource) run(6, (ValueSupplier) () -> 42, new TaskSource())).get());
        Exception err = new java.io.IOException();
        assertSame(err, failure((TaskSource) run(6, (ValueSupplier) () -> { throw err; }, new TaskSource())));
    }

    @Test
    public void jobIsFinishedWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // The job service needs no second argument; it is marked finished without a reschedule.
        run(7, service, null);
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
