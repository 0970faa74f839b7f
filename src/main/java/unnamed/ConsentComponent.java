/*
 * Keeps one process-wide component, made on the first from() call. Its providers build the consent
 * info and the form loader only when they are first asked.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Consent stand-in: one per app, holding the consent info, the form loader and the request executor. */
public final class ConsentComponent {
    private static ConsentComponent instance;

    // The stand-in's requests do no I/O, so they run on the calling thread.
    public final Executor executor = Runnable::run;
    public final LazyProvider consentInfoProvider = new LazyProvider(() -> new ConsentInfo(this));
    public final LazyProvider formLoaderProvider = new LazyProvider(() -> new FormLoader(executor));

    /**
     * Synchronized, so concurrent first calls share one instance. The context argument is not
     * read.
     */
    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) instance = new ConsentComponent();
        return instance;
    }
}
