/*
 * Keeps an atomic form slot and the executor it is given. LoaderTask clears the slot, and
 * ConsentComponent passes in its executor that runs work on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Consent stand-in: holds the loaded form, which stays empty since no form is required. */
public final class FormLoader {
    public final AtomicReference<ConsentForm> formRef = new AtomicReference<>();
    public final Executor backgroundExecutor;

    public FormLoader(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
