/*
 * Builds one of six objects on each get() call, a Presenter, TaskService, DataService,
 * SessionManager, Repository or TaskOwner, chosen by the kind the constructor set. Every
 * constructor fills the same ten generic supplier slots, but each gives the slots its own meaning,
 * so a slot named for a context may hold a marshaller or a descriptor source. get() and the build
 * methods cast each slot back to the exact type its constructor took. They then read it through
 * get(), a provide method or a held field, and pass the results to a new instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ProviderFactory implements Provider {
    // Selects which object get() builds; fixed by the constructor that was used.
    public final int kind;
    /**
     * Slot names do not fix their contents: in kind 2 this slot yields a Marshaller, and in kind 5
     * a Descriptor. Changing a constructor's parameter order without matching the casts in get()
     * leads to a ClassCastException at build time.
     */
    public final Source contextSupplier;
    public final Source executorSupplier;
    public final Source configSupplier;
    public final Source stateSupplier;
    public final Source dispatcherSupplier;
    public final Source viewSupplier;
    public final Source serviceSupplier;
    public final Source clientSupplier;
    public final Source moduleSupplier;
    public final Source sessionSupplier;

    /**
     * Kind 0: buildPresenter reads the slots as this constructor fills them.
     */
    public ProviderFactory(ProviderFactory2 contextSupplier, CachedSource sessionSupplier, BindingModule dispatcherSupplier, BindingModule viewSupplier, BindingModule serviceSupplier, BindingModule clientSupplier, StateModule configSupplier, CachedSource executorSupplier, DeferredSource moduleSupplier, CachedSource stateSupplier) {
        // Five slots here hold BindingModule or StateModule objects whose bindings fields are read
        // directly instead of through get().
        this.kind = 0;
        this.contextSupplier = contextSupplier;
        this.sessionSupplier = sessionSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.viewSupplier = viewSupplier;
        this.serviceSupplier = serviceSupplier;
        this.clientSupplier = clientSupplier;
        this.configSupplier = configSupplier;
        this.executorSupplier = executorSupplier;
        this.moduleSupplier = moduleSupplier;
        this.stateSupplier = stateSupplier;
    }

    public ProviderFactory(ContextProvider contextSupplier, CachedSource executorSupplier, CachedSource configSupplier, ClockProvider stateSupplier, TaskRegistrars taskRegistrars, CachedSource dispatcherSupplier, CachedSource viewSupplier, CachedSource serviceSupplier, CachedSource clientSupplier, CachedSource moduleSupplier, Source sessionSupplier) {
        // Kind 1 reads contextSupplier and stateSupplier through provideContext and provideClock,
        // and every other stored slot through get().
        this.kind = 1;
        this.contextSupplier = contextSupplier;
        this.executorSupplier = executorSupplier;
        this.configSupplier = configSupplier;
        this.stateSupplier = stateSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.viewSupplier = viewSupplier;
        this.serviceSupplier = serviceSupplier;
        this.clientSupplier = clientSupplier;
        this.moduleSupplier = moduleSupplier;
        this.sessionSupplier = sessionSupplier;
    }

    public ProviderFactory(CachedSource executorSupplier, CachedSource contextSupplier, CachedSource sessionSupplier, CachedSource dispatcherSupplier, CachedSource configSupplier, CachedSource viewSupplier, CachedSource stateSupplier, CachedSource serviceSupplier, CachedSource clientSupplier, CachedSource moduleSupplier) {
        // Kind 2 holds only cached sources, and each is resolved through get() when the
        // DataService is built.
        this.kind = 2;
        this.executorSupplier = executorSupplier;
        this.contextSupplier = contextSupplier;
        this.sessionSupplier = sessionSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.configSupplier = configSupplier;
        this.viewSupplier = viewSupplier;
        this.stateSupplier = stateSupplier;
        this.serviceSupplier = serviceSupplier;
        this.clientSupplier = clientSupplier;
        this.moduleSupplier = moduleSupplier;
    }

    public ProviderFactory(CachedSource sessionSupplier, CachedSource configSupplier, CachedSource stateSupplier, FixedSource contextSupplier, FixedSource dispatcherSupplier, FixedSource viewSupplier, DelegateSource serviceSupplier, DelegateSource clientSupplier, DelegateSource executorSupplier, CachedSource moduleSupplier) {
        // Kind 5 mixes three styles: cached sources are resolved, fixed sources are read by value,
        // and delegate sources are handed on unresolved.
        this.kind = 5;
        this.sessionSupplier = sessionSupplier;
        this.configSupplier = configSupplier;
        this.stateSupplier = stateSupplier;
        this.contextSupplier = contextSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.viewSupplier = viewSupplier;
        this.serviceSupplier = serviceSupplier;
        this.clientSupplier = clientSupplier;
        this.executorSupplier = executorSupplier;
        this.moduleSupplier = moduleSupplier;
    }

    public ProviderFactory(Source sessionSupplier, ValueProvider contextSupplier, ConfigHolder configSupplier, StateHolder stateSupplier, ValueHolder dispatcherSupplier, ViewModule viewSupplier, ValueHolder serviceSupplier, CachedSource executorSupplier, CachedSource clientSupplier, CachedSource moduleSupplier) {
        // Kind 4 reads most slots through held fields; only sessionSupplier and the three cached
        // sources are resolved through get().
        this.kind = 4;
        this.sessionSupplier = sessionSupplier;
        this.contextSupplier = contextSupplier;
        this.configSupplier = configSupplier;
        this.stateSupplier = stateSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.viewSupplier = viewSupplier;
        this.serviceSupplier = serviceSupplier;
        this.executorSupplier = executorSupplier;
        this.clientSupplier = clientSupplier;
        this.moduleSupplier = moduleSupplier;
    }

    public ProviderFactory(Source sessionSupplier, Source configSupplier, Source stateSupplier, ViewContainerServiceProvider contextSupplier, Provider dispatcherSupplier, CachedSource executorSupplier, CachedSource viewSupplier, Source serviceSupplier, Source clientSupplier, ObserverSetModule moduleSupplier) {
        // Kind 3 uses provide methods on the context, config and state slots and get() on the
        // rest, with moduleSupplier read through its observers field.
        this.kind = 3;
        this.sessionSupplier = sessionSupplier;
        this.configSupplier = configSupplier;
        this.stateSupplier = stateSupplier;
        this.contextSupplier = contextSupplier;
        this.dispatcherSupplier = dispatcherSupplier;
        this.executorSupplier = executorSupplier;
        this.viewSupplier = viewSupplier;
        this.serviceSupplier = serviceSupplier;
        this.clientSupplier = clientSupplier;
        this.moduleSupplier = moduleSupplier;
    }

    @Override
    public final Object get() {
        // Every branch returns a fresh instance, and each call asks the suppliers again, so two
        // built objects share an argument only if the supplier returned the same object both
        // times.
        switch (this.kind) {
            case 0:
                return this.buildPresenter();
            case 1: {
                Context context = ((ContextProvider) this.contextSupplier).provideContext();
                Executor executor = (Executor) this.executorSupplier.get();
                Settings config = (Settings) this.configSupplier.get();
                Clock clock = ((ClockProvider) this.stateSupplier).provideClock();
                // The task registrar is created by a static call on each build rather than read
                // from a slot.
                TaskRegistrar taskRegistrar = TaskRegistrars.create();
                TagCache tagCache = (TagCache) this.dispatcherSupplier.get();
                RuntimeApi runtimeApi = (RuntimeApi) this.viewSupplier.get();
                DataPublisherFactory publisherFactory = (DataPublisherFactory) this.serviceSupplier.get();
                ViewInterfaceCache viewInterfaceCache = (ViewInterfaceCache) this.clientSupplier.get();
                RequestHandler requestHandler = (RequestHandler) this.moduleSupplier.get();
                DefaultsRegistry defaults = (DefaultsRegistry) this.sessionSupplier.get();
                return new TaskService(context, executor, config, clock, taskRegistrar, tagCache, runtimeApi, publisherFactory, viewInterfaceCache, requestHandler, defaults);
            }
            case 2: {
                // Slots are read in DataService argument order, not slot order: executorSupplier
                // gives the Injector and contextSupplier gives the Marshaller.
                Injector injector = (Injector) this.executorSupplier.get();
                Marshaller marshaller = (Marshaller) this.contextSupplier.get();
                DataFactory dataFactory = (DataFactory) this.sessionSupplier.get();
                FeatureRequestFactory featureRequestFactory = (FeatureRequestFactory) this.dispatcherSupplier.get();
                DataGatewayService dataGatewayService = (DataGatewayService) this.configSupplier.get();
                Tag tag = (Tag) this.viewSupplier.get();
                DataPublisherFactory dataPublisherFactory = (DataPublisherFactory) this.stateSupplier.get();
                RuntimeApi runtimeApi = (RuntimeApi) this.serviceSupplier.get();
                TagCache tagCache = (TagCache) this.clientSupplier.get();
                DataReceiver dataReceiver = (DataReceiver) this.moduleSupplier.get();
                return new DataService(injector, marshaller, dataFactory, featureRequestFactory, dataGatewayService, tag, dataPublisherFactory, runtimeApi, tagCache, dataReceiver);
            }
            case 3:
                return this.buildSessionManager();
            case 4:
                return this.buildRepository();
            // Only kind 5 reaches here, since the constructors set kinds 0 to 5 and kinds 0 to 4
            // are handled above.
            default: {
                ExecutorHandle executorHandle = (ExecutorHandle) this.sessionSupplier.get();
                Encoder encoder = (Encoder) this.configSupplier.get();
                Coordinator coordinator = (Coordinator) this.stateSupplier.get();
                // Fixed sources are unwrapped through their value field; each cast throws
                // ClassCastException if the slot holds another source type.
                Descriptor descriptor = (Descriptor) ((FixedSource) this.contextSupplier).value;
                String adUnitId = (String) ((FixedSource) this.dispatcherSupplier).value;
                RootContext rootContext = (RootContext) ((FixedSource) this.viewSupplier).value;
                Form form = (Form) this.moduleSupplier.get();
                // These three delegate sources go to TaskOwner as sources, not as resolved values,
                // unlike every other argument of this kind.
                DelegateSource payloadSource = (DelegateSource) this.serviceSupplier;
                DelegateSource infoSource = (DelegateSource) this.clientSupplier;
                DelegateSource activitySource = (DelegateSource) this.executorSupplier;
                return new TaskOwner(executorHandle, encoder, coordinator, descriptor, adUnitId, rootContext, payloadSource, infoSource, activitySource, form);
            }
        }
    }

    /**
     * Builds the kind 0 object: contextSupplier makes a new Core, sessionSupplier supplies the
     * Context, and five module slots give the router, root view, route entry service, preferences
     * service and tracker from their bindings.
     */
    public Presenter buildPresenter() {
        Core core = ((ProviderFactory2) this.contextSupplier).createCore();
        Context context = (Context) this.sessionSupplier.get();
        Router router = (Router) ((BindingModule) this.dispatcherSupplier).bindings.router;
        // router, rootView and tracker go through Checks.checkNotNull before use;
        // routeEntryService and preferencesService are passed on without that call.
        Checks.checkNotNull(router);
        View rootView = (View) ((BindingModule) this.viewSupplier).bindings.rootView;
        Checks.checkNotNull(rootView);
        RouteEntryService routeEntryService = (RouteEntryService) ((BindingModule) this.serviceSupplier).bindings.routeEntryService;
        PreferencesService preferencesService = (PreferencesService) ((BindingModule) this.clientSupplier).bindings.preferencesService;
        EventTracker tracker = (EventTracker) ((StateModule) this.configSupplier).bindings.tracker;
        Checks.checkNotNull(tracker);
        // The slot named executorSupplier yields the RouteDebouncer here, while stateSupplier,
        // read last, yields the Executor.
        RouteDebouncer routeDebouncer = (RouteDebouncer) this.executorSupplier.get();
        // moduleSupplier is wrapped with CachedSource.lazy instead of being resolved, so the
        // Presenter receives a LazyValue rather than the resolved value.
        LazyValue quickLoadCoordinator = CachedSource.lazy((DeferredSource) this.moduleSupplier);
        Executor executor = (Executor) this.stateSupplier.get();
        return new Presenter(core, context, router, rootView, routeEntryService, preferencesService, tracker, routeDebouncer, quickLoadCoordinator, executor);
    }

    /**
     * Builds the kind 3 object. The name is the value of dispatcherSupplier, cast to String.
     */
    public SessionManager buildSessionManager() {
        // Context and Clock come from provide methods on the config and state slots, and the view
        // container service comes from the context slot.
        LoggerHandle loggerHandle = (LoggerHandle) this.sessionSupplier.get();
        Context context = ((ContextProvider) this.configSupplier).provideContext();
        Clock clock = ((ClockProvider) this.stateSupplier).provideClock();
        ViewContainerService viewContainerService = ((ViewContainerServiceProvider) this.contextSupplier).provideViewContainerService();
        // The executor handle is read from a static shared field, not from any slot, and is passed
        // through Checks.checkNotNull.
        ExecutorHandle executorHandle = ExecutorHandles.shared;
        Checks.checkNotNull(executorHandle);
        String name = (String) this.dispatcherSupplier.get();
        AndroidSdkService androidSdkService = (AndroidSdkService) this.executorSupplier.get();
        BridgeGatewayService bridgeGatewayService = (BridgeGatewayService) this.viewSupplier.get();
        // A new CurrentThreadWrapper is made on each build, with the argument 16.
        CurrentThreadWrapper threadWrapper = new CurrentThreadWrapper(16);
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.serviceSupplier.get();
        RuntimeApi runtimeApi = (RuntimeApi) this.clientSupplier.get();
        // The result of the observers' get() is wrapped in a new ObserverSet on each build.
        ObserverSet observerSet = new ObserverSet(((ObserverSetModule) this.moduleSupplier).observers.get());
        return new SessionManager(loggerHandle, context, clock, viewContainerService, executorHandle, name, androidSdkService, bridgeGatewayService, threadWrapper, executorService, runtimeApi, observerSet);
    }

    /**
     * Builds the kind 4 object, reading most inputs from holder fields and resolving only four
     * slots through get().
     */
    public Repository buildRepository() {
        LoggerHandle loggerHandle = (LoggerHandle) this.sessionSupplier.get();
        // App info comes from a method on the holder inside the value provider.
        AppInfoService appInfoService = ((ValueProvider) this.contextSupplier).holder.appInfoService();
        Config config = ((ConfigHolder) this.configSupplier).config;
        State state = ((StateHolder) this.stateSupplier).state;
        TaskRegistrar registrar = (TaskRegistrar) ((ValueHolder) this.dispatcherSupplier).value;
        ViewContainerHandle viewContainerHandle = (ViewContainerHandle) ((ViewModule) this.viewSupplier).bindings.viewContainer;
        // Two casts unwrap this slot: the ValueHolder's value must be a ViewGroupHolder, whose
        // viewGroup is passed on.
        ViewGroup viewGroup = ((ViewGroupHolder) ((ValueHolder) this.serviceSupplier).value).viewGroup;
        WorkScheduler workScheduler = (WorkScheduler) this.executorSupplier.get();
        UiHandle uiHandle = (UiHandle) this.clientSupplier.get();
        ViewInterfaceHandle viewInterfaceHandle = (ViewInterfaceHandle) this.moduleSupplier.get();
        return new Repository(loggerHandle, appInfoService, config, state, registrar, viewContainerHandle, viewGroup, workScheduler, uiHandle, viewInterfaceHandle);
    }
}
