/*
 * Provider that builds one of seven service objects, picked by caseIndex, from eleven dependency
 * slots. Each of the seven constructors fills the same eleven fields in its own order and with its
 * own types, so a field's name does not tell what it holds. get() casts each slot back to the type
 * its constructor expects, then calls get() or a build method on it. Cases 1 and 2 delegate to
 * createCore and createInfo, and case 0 calls createInfo on another ProviderFactory2 held in
 * parentProvider.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ProviderFactory2 implements Provider {
    // Selects which object get() builds; set by the constructor that was used.
    public final int caseIndex;
    /**
     * The eleven slots below are shared by all constructors, and what each holds depends on
     * caseIndex. For instance, accountProvider is an AccountFactory for case 0 but must be a
     * HandlerFactory for case 5.
     */
    public final BindingProvider appStateProvider;
    public final BindingProvider accountProvider;
    public final CachedProvider dataProvider;
    public final BindingProvider cacheProvider;
    public final BindingProvider networkProvider;
    public final BindingProvider timerProvider;
    public final CachedProvider settingsProvider;
    public final BindingProvider adProvider;
    public final BindingProvider parentProvider;
    public final BindingProvider storageProvider;
    public final CachedProvider contextProvider;

    /**
     * caseIndex 0 builds MainService. parentProvider must be a ProviderFactory2 whose fields suit
     * createInfo, as the caseIndex 2 constructor lays them out.
     */
    public ProviderFactory2(ProviderFactory appStateProvider, AccountFactory accountProvider, CachedProvider dataProvider, PairFactory cacheProvider, NetworkFactory networkProvider, CachedProvider settingsProvider, InstanceProvider timerProvider, PairFactory adProvider, ProviderFactory2 parentProvider, PairFactory storageProvider, CachedProvider contextProvider) {
        caseIndex = 0;
        this.appStateProvider = appStateProvider;
        this.accountProvider = accountProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
        this.adProvider = adProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * caseIndex 1 feeds createCore; adProvider is a SetBinding whose elements become a
     * ListenerSet.
     */
    public ProviderFactory2(CoreFactory appStateProvider, CoreFactory accountProvider, CachedProvider dataProvider, BindingProvider cacheProvider, OptionsHolder networkProvider, BatchFactory timerProvider, CachedProvider settingsProvider, SetBinding adProvider, CachedProvider contextProvider, CachedProvider parentProvider, CachedProvider storageProvider) {
        caseIndex = 1;
        this.appStateProvider = appStateProvider;
        this.accountProvider = accountProvider;
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
        this.adProvider = adProvider;
        this.contextProvider = contextProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * caseIndex 5 builds ContextRepository. Although they are typed as BindingProvider,
     * accountProvider must be a HandlerFactory and cacheProvider a ConfigFactory, or the casts in
     * get() throw ClassCastException.
     */
    public ProviderFactory2(CachedProvider dataProvider, BindingProvider appStateProvider, CachedProvider settingsProvider, BindingProvider accountProvider, BindingProvider cacheProvider, CachedProvider contextProvider, Provider networkProvider, BindingProvider timerProvider, BindingProvider adProvider, BindingProvider parentProvider, BindingProvider storageProvider) {
        caseIndex = 5;
        this.dataProvider = dataProvider;
        this.appStateProvider = appStateProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.adProvider = adProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * caseIndex 3 builds ContextService; each of the three ModuleRef arguments supplies one stage
     * from its module.
     */
    public ProviderFactory2(ModuleRef appStateProvider, ModuleRef cacheProvider, ModuleRef networkProvider, CachedProvider dataProvider, CachedProvider settingsProvider, CachedProvider contextProvider, CachedProvider timerProvider, CachedProvider adProvider, CoreFactory parentProvider, HandlerFactory storageProvider, AccountFactory accountProvider) {
        caseIndex = 3;
        this.appStateProvider = appStateProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.timerProvider = timerProvider;
        this.adProvider = adProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * caseIndex 4 builds TaskService; appStateProvider must yield an Executor and settingsProvider
     * a Context.
     */
    public ProviderFactory2(AccountFactory accountProvider, BindingProvider appStateProvider, CachedProvider dataProvider, CachedProvider settingsProvider, BindingProvider cacheProvider, BindingProvider networkProvider, BindingProvider timerProvider, CachedProvider contextProvider, CachedProvider adProvider, BindingProvider parentProvider, BindingProvider storageProvider) {
        caseIndex = 4;
        this.accountProvider = accountProvider;
        this.appStateProvider = appStateProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.contextProvider = contextProvider;
        this.adProvider = adProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * caseIndex 2 feeds createInfo, which needs appStateProvider to be a HandlerFactory and
     * adProvider a WebConfigFactory, despite their BindingProvider types.
     */
    public ProviderFactory2(CachedProvider dataProvider, BindingProvider appStateProvider, BindingProvider cacheProvider, AdConfigFactory networkProvider, BindingProvider timerProvider, CachedProvider settingsProvider, BindingProvider adProvider, CachedProvider contextProvider, LocalizerFactory parentProvider, AccountFactory accountProvider, CachedProvider storageProvider) {
        caseIndex = 2;
        this.dataProvider = dataProvider;
        this.appStateProvider = appStateProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
        this.adProvider = adProvider;
        this.contextProvider = contextProvider;
        this.parentProvider = parentProvider;
        this.accountProvider = accountProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * caseIndex 6: every slot is a CachedProvider, and the default branch of get() casts each
     * value to build a ServiceRegistry.
     */
    public ProviderFactory2(CachedProvider dataProvider, CachedProvider settingsProvider, CachedProvider contextProvider, CachedProvider appStateProvider, CachedProvider accountProvider, CachedProvider cacheProvider, CachedProvider networkProvider, CachedProvider timerProvider, CachedProvider adProvider, CachedProvider parentProvider, CachedProvider storageProvider) {
        caseIndex = 6;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.appStateProvider = appStateProvider;
        this.accountProvider = accountProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.timerProvider = timerProvider;
        this.adProvider = adProvider;
        this.parentProvider = parentProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Every branch constructs a new result object. Whether its dependencies are new or shared
        // depends on the providers and factories behind the slots.
        switch (caseIndex) {
            case 0: {
                // Dependencies are resolved in the order MainService's constructor takes them.
                SessionManager sessionManager = ((ProviderFactory) appStateProvider).buildSessionManager();
                Account account = ((AccountFactory) accountProvider).buildAccount();
                DataStore dataStore = (DataStore) dataProvider.get();
                // cacheProvider holds a PairFactory whose two MapProvider halves supply the two
                // maps of MapPair.
                PairFactory mapProviders = (PairFactory) cacheProvider;
                MapPair mapPair = new MapPair(((MapProvider) mapProviders.first).get(), ((MapProvider) mapProviders.second).get());
                NetworkClient networkClient = ((NetworkFactory) networkProvider).buildNetworkClient();
                Settings settings = (Settings) settingsProvider.get();
                // timerProvider is an InstanceProvider whose stored instance is used directly, not
                // through get().
                TimerService timerService = (TimerService) ((InstanceProvider) timerProvider).instance;
                PairFactory adFactories = (PairFactory) adProvider;
                // One scheduler, read from the static SchedulerHolder, is shared by AdPipeline,
                // MappedRegistry and MainService. It passes through Checks.checkNotNull before
                // each of those uses.
                SharedScheduler scheduler = SchedulerHolder.scheduler;
                Checks.checkNotNull(scheduler);
                // The first factory builds the ad config now, while the loader factory is wrapped
                // with CachedProvider.lazy instead of being called here.
                AdPipeline adPipeline = new AdPipeline(20, scheduler, ((AdConfigFactory) adFactories.first).buildAdConfig(), CachedProvider.lazy((AdLoaderFactory) adFactories.second));
                // Delegates to the other factory's createInfo, so that instance must have been
                // built with the caseIndex 2 slot layout.
                AppMetadata appMetadata = ((ProviderFactory2) parentProvider).createInfo();
                Checks.checkNotNull(scheduler);
                // storageProvider holds a PairFactory: its first half supplies the registry's map,
                // and its second is a SetBinding whose elements seed the ElementSet.
                PairFactory registryFactories = (PairFactory) storageProvider;
                Map registryMap = ((MapInstanceProvider) registryFactories.first).map;
                Checks.checkNotNull(scheduler);
                MappedRegistry registry = new MappedRegistry(registryMap, scheduler, new ElementSet(((SetBinding) registryFactories.second).elements.get()));
                return new MainService(sessionManager, account, dataStore, mapPair, networkClient, settings, timerService, adPipeline, appMetadata, scheduler, registry, (ContextConfig) contextProvider.get());
            }
            case 1:
                return createCore();
            case 2:
                return createInfo();
            case 3:
                // The three stages come from fields of each ModuleRef's module, not from a get()
                // call.
                RenderStage renderStage = (RenderStage) ((ModuleRef) appStateProvider).module.renderStage;
                LayoutStage layoutStage = (LayoutStage) ((ModuleRef) cacheProvider).module.layoutStage;
                OutputStage outputStage = (OutputStage) ((ModuleRef) networkProvider).module.outputStage;
                // These values come through get() on the CachedProvider slots, in ContextService's
                // argument order.
                MediaManager mediaManager = (MediaManager) dataProvider.get();
                FontManager fontManager = (FontManager) settingsProvider.get();
                DisplayController displayController = (DisplayController) contextProvider.get();
                UiOptions uiOptions = (UiOptions) timerProvider.get();
                Context context = (Context) adProvider.get();
                // parentProvider, storageProvider and accountProvider act as factories here,
                // called for a timer config, a handler and an account.
                return new ContextService(renderStage, layoutStage, outputStage, mediaManager, fontManager, displayController, uiOptions, context, ((CoreFactory) parentProvider).buildTimerConfig(), ((HandlerFactory) storageProvider).buildHandler(), ((AccountFactory) accountProvider).buildAccount());
            case 4:
                Account account = ((AccountFactory) accountProvider).buildAccount();
                // In this case appStateProvider yields the Executor and dataProvider the
                // ContextRepository; every other slot is read through get() in argument order.
                Executor executor = (Executor) appStateProvider.get();
                return new TaskService(account,
                        executor,
                        (ContextRepository) dataProvider.get(),
                        (Context) settingsProvider.get(),
                        (WorkerPool) cacheProvider.get(),
                        (HttpBridge) networkProvider.get(),
                        (SyncManager) timerProvider.get(),
                        (StateStore) contextProvider.get(),
                        (UsageUploader) adProvider.get(),
                        (JobRunner) parentProvider.get(),
                        (OfflineLog) storageProvider.get());
            case 5:
                // Here dataProvider supplies a Context and appStateProvider a FileStore, so the
                // slot names do not match their roles.
                Context repositoryContext = (Context) dataProvider.get();
                FileStore fileStore = (FileStore) appStateProvider.get();
                NetworkStatus networkStatus = (NetworkStatus) settingsProvider.get();
                // accountProvider is cast to HandlerFactory here, so for this case it must hold a
                // handler factory.
                AppHandler handler = ((HandlerFactory) accountProvider).buildHandler();
                BaseConfig baseConfig = ((ConfigFactory) cacheProvider).baseConfig;
                // The policy comes from the static ConfigFactory.buildPolicy(), not from any slot.
                return new ContextRepository(
                        repositoryContext,
                        fileStore,
                        networkStatus,
                        handler,
                        ConfigFactory.buildPolicy(),
                        (NetworkWatcher) contextProvider.get(),
                        (HistoryStore) networkProvider.get(),
                        (MetricsCollector) timerProvider.get(),
                        (AccountState) adProvider.get(),
                        (WorkerPool) parentProvider.get(),
                        (RefreshScheduler) storageProvider.get());
            // Reached only through the caseIndex 6 constructor, the only one that sets a value
            // above 5.
            default:
                return new ServiceRegistry(
                        (DisplayController) dataProvider.get(),
                        (UiOptions) settingsProvider.get(),
                        (MediaManager) contextProvider.get(),
                        (ResourceManager) appStateProvider.get(),
                        (TaskMonitor) accountProvider.get(),
                        (KeyManager) cacheProvider.get(),
                        (TaskQueue) networkProvider.get(),
                        (CapabilityMap) timerProvider.get(),
                        (ConnectionManager) adProvider.get(),
                        (ObserverList) parentProvider.get(),
                        (RequestLog) storageProvider.get());
        }
    }

    /**
     * Builds CoreComponents from the caseIndex 1 layout. The two CoreFactory slots give a timer
     * service and a timer config, networkProvider supplies options from the config it holds, and
     * timerProvider builds a batch manager; the rest are read through get().
     */
    public CoreComponents createCore() {
        return new CoreComponents(
                ((CoreFactory) appStateProvider).buildTimerService(),
                ((CoreFactory) accountProvider).buildTimerConfig(),
                (DataQueue) dataProvider.get(),
                (TaskMonitor) cacheProvider.get(),
                ((OptionsHolder) networkProvider).config.networkOptions,
                ((BatchFactory) timerProvider).buildBatchManager(),
                (Monitor) settingsProvider.get(),
                new ListenerSet(((SetBinding) adProvider).elements.get()),
                (QueueOptions) contextProvider.get(),
                (Preloader) parentProvider.get(),
                (JobRunner) storageProvider.get());
    }

    /**
     * Builds AppMetadata from the caseIndex 2 layout. A caseIndex 0 factory also calls it on its
     * parentProvider.
     */
    public AppMetadata createInfo() {
        DataStore dataStore = (DataStore) dataProvider.get();
        AppHandler handler = ((HandlerFactory) appStateProvider).buildHandler();
        ApplicationInfo applicationInfo = (ApplicationInfo) cacheProvider.get();
        // The package name comes from the Context held by the AdConfigFactory in networkProvider.
        String packageName = ((ContextHolder) ((AdConfigFactory) networkProvider).contextHolder).getContext().getPackageName();
        Checks.checkNotNull(packageName);
        ConfigFlag defaultFlag = ConfigFlags.defaultFlag;
        // Reads the global registry's experiment snapshot at call time.
        ArrayList experiments = ConfigRegistry.instance.experiments.snapshot();
        // settingsProvider is passed wrapped with CachedProvider.lazy instead of being resolved,
        // unlike the other slots.
        return new AppMetadata(
                dataStore,
                handler,
                applicationInfo,
                packageName,
                experiments,
                (PackageInfo) timerProvider.get(),
                CachedProvider.lazy(settingsProvider),
                ((WebConfigFactory) adProvider).get(),
                (String) contextProvider.get(),
                ((LocalizerFactory) parentProvider).buildLocalizer(),
                ((AccountFactory) accountProvider).buildAccount(),
                (ProfileStore) storageProvider.get());
    }
}
