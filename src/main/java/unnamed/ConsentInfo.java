/*
 * Tracks consent update state. Two separate locks guard the update flag and the retry flag.
 * getStatus derives 0 or 1 from the update flag alone. The nested store holds the loaded form, and
 * the tracker makes its request-time queue only when first asked.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** Consent stand-in's state: its update always succeeds and no form is ever required or loaded. */
public final class ConsentInfo {
    public final ConsentComponent component;
    public final Store store = new Store();
    public final Tracker tracker = new Tracker();
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    /**
     * isUpdateCalled reads this under updateLock, so a write made under that same lock is seen by
     * the next read.
     */
    public boolean updateCalled;
    public boolean retryInProgress;
    public ConsentParams requestParams;

    public ConsentInfo(ConsentComponent component) {
        this.component = component;
    }

    public boolean isUpdateCalled() {
        synchronized (updateLock) {
            return updateCalled;
        }
    }

    // 0 (unknown) until an update is called, then 1 (not required).
    public int getStatus() {
        return isUpdateCalled() ? 1 : 0;
    }

    public static final class Store {
        public final AtomicReference<ConsentForm> loadedForm = new AtomicReference<>();
    }

    public static final class Tracker {
        // The times of the update requests, in milliseconds.
        public final LazyProvider requestTimes = new LazyProvider(ArrayDeque::new);
    }
}
