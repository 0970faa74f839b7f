/*
 * Holds the twelve collaborators a factory passes in, each as a public final field, with no logic
 * of its own. Field order follows the constructor parameters.
 */
package unnamed;

/** Built by ProviderFactory2 caseIndex 0. Holds what the factory handed in. */
public final class MainService {
    public final SessionManager sessionManager;
    public final Account account;
    public final DataStore dataStore;
    public final MapPair maps;
    public final NetworkClient networkClient;
    public final Settings settings;
    public final TimerService timerService;
    public final AdPipeline adPipeline;
    public final AppMetadata appMetadata;
    public final SharedScheduler scheduler;
    public final MappedRegistry registry;
    public final ContextConfig contextConfig;

    /**
     * Stores each argument as given; none is checked for null.
     */
    public MainService(SessionManager sessionManager, Account account, DataStore dataStore, MapPair maps, NetworkClient networkClient, Settings settings, TimerService timerService, AdPipeline adPipeline, AppMetadata appMetadata, SharedScheduler scheduler, MappedRegistry registry, ContextConfig contextConfig) {
        this.sessionManager = sessionManager;
        this.account = account;
        this.dataStore = dataStore;
        this.maps = maps;
        this.networkClient = networkClient;
        this.settings = settings;
        this.timerService = timerService;
        this.adPipeline = adPipeline;
        this.appMetadata = appMetadata;
        this.scheduler = scheduler;
        this.registry = registry;
        this.contextConfig = contextConfig;
    }
}
