/*
 * Groups eleven collaborators passed in at construction into public final fields. It calls none of
 * them and adds no logic.
 */
package unnamed;

import android.content.Context;

/** Built by ProviderFactory2 caseIndex 5. Holds what the factory handed in. */
public final class ContextRepository {
    public final Context context;
    public final FileStore fileStore;
    public final NetworkStatus networkStatus;
    /**
     * AppHandler is the same type that HandlerFactory builds anew on each call.
     */
    public final AppHandler handler;
    public final BaseConfig policy;
    public final NetworkWatcher networkWatcher;
    public final HistoryStore historyStore;
    public final MetricsCollector metricsCollector;
    public final AccountState accountState;
    public final WorkerPool workerPool;
    public final RefreshScheduler refreshScheduler;

    /**
     * No argument is checked or copied, so a null passed in is stored and stays null in its field.
     */
    public ContextRepository(Context context, FileStore fileStore, NetworkStatus networkStatus, AppHandler handler, BaseConfig policy, NetworkWatcher networkWatcher, HistoryStore historyStore, MetricsCollector metricsCollector, AccountState accountState, WorkerPool workerPool, RefreshScheduler refreshScheduler) {
        this.context = context;
        this.fileStore = fileStore;
        this.networkStatus = networkStatus;
        this.handler = handler;
        this.policy = policy;
        this.networkWatcher = networkWatcher;
        this.historyStore = historyStore;
        this.metricsCollector = metricsCollector;
        this.accountState = accountState;
        this.workerPool = workerPool;
        this.refreshScheduler = refreshScheduler;
    }
}
