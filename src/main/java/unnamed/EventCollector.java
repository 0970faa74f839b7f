/*
 * sendEvent walks a copy-on-write snapshot, so listeners can be added or removed during delivery
 * without breaking the loop.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stamps player events and hands each to every listener. */
public final class EventCollector {
    public interface Listener {
        void onEvent(long eventTime, int code, Object invocation);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public long currentEventTime() {
        // elapsedRealtime counts from boot, including time asleep, and ignores changes to the wall
        // clock.
        return SystemClock.elapsedRealtime();
    }

    public void sendEvent(long eventTime, int code, Object invocation) {
        for (Listener listener : listeners) {
            listener.onEvent(eventTime, code, invocation);
        }
    }
}
