/*
 * JUnit checks that the dependency factories wire each built object from the sources they receive.
 * Sources go in by position, so each test fills the slots it does not check with null sources and
 * asserts by identity that the right object reached the right field. The tests also separate what
 * a CachedSource computes once from what a factory creates on every get. They show that some
 * inputs, such as the static scheduler or a replaced config, are read when get runs rather than at
 * construction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.ContextWrapper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;

public class DependencyFactoriesTest {
    /**
     * Shared fillers for argument slots that no assertion looks at; both return null.
     */
    private final CachedSource noSource = new CachedSource(() -> null);
    private final CachedProvider none = new CachedProvider(() -> null);

    @Test
    public void providerFactoryBuildsTaskServiceFromItsSources() {
        Executor executor = Runnable::run;
        int[] calls = {0};
        // calls counts how often the executor source is asked. It is still 1 after two get calls,
        // so the CachedSource computes once and reuses the value.
        CachedSource executors = new CachedSource(() -> { calls[0]++; return executor; });
        Settings settings = new Settings() {};
        Clock clock = new Clock() {};
        DefaultsRegistry defaults = new DefaultsRegistry() {};
        ProviderFactory factory = new ProviderFactory(new ContextProvider(null), executors, new CachedSource(() -> settings), new ClockProvider(clock), null, noSource, noSource, noSource, noSource, noSource, () -> defaults);
        TaskService first = (TaskService) factory.get();
        TaskService second = (TaskService) factory.get();
        assertSame(executor, second.executor);
        assertSame(settings, first.config);
        assertSame(clock, first.clock);
        assertSame(defaults, first.defaults);
        assertEquals(1, calls[0]);
        // Unlike the executor, the registrar is created anew on each get.
        assertNotSame(first.taskRegistrar, second.taskRegistrar);
    }

    @Test
    public void providerFactory2BuildsMainServiceThroughItsParts() {
        // The factory reads this static on every get; the test clears it at the end to show that.
        SchedulerHolder.scheduler = new SharedScheduler() {};
        Clock clock = new Clock() {};
        Set<String> observers = Set.of("observer");
        ProviderFactory sessions = new ProviderFactory(() -> null, new ContextProvider(null), new ClockProvider(clock), new ViewContainerServiceProvider(null), () -> "session", noSource, noSource, () -> null, () -> null, new ObserverSetModule(new SetMultibinding(observers)));
        ContextWrapper context = new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return "app.pkg";
            }
        };
        AdConfigFactory adConfigs = new AdConfigFactory(new ContextHolder(context));
        Settings config = new Settings() {};
        CachedProvider settings = new CachedProvider(() -> config);
        // parent and factory share the settings provider, so both see the same config.
        ProviderFactory2 parent = new ProviderFactory2(none, new HandlerFactory(), () -> null, adConfigs, () -> null, settings, new WebConfigFactory(), new CachedProvider(() -> "name"), new LocalizerFactory(), new AccountFactory(), none);
        Map<String, String> registryMap = Map.of("key", "entry");
        Set<String> elements = Set.of("element");
        TimerService timer = new TimerService();
        ProviderFactory2 factory = new ProviderFactory2(sessions, new AccountFactory(), none, new PairFactory(new MapProvider(Map.of("a", () -> 1)), new MapProvider(Map.of())), new NetworkFactory(), settings, new InstanceProvider(timer), new PairFactory(adConfigs, new AdLoaderFactory()), parent, new PairFactory(new MapInstanceProvider(registryMap), new SetBinding(new SetMultibinding(elements))), none);

        MainService service = (MainService) factory.get();
        assertEquals("session", service.sessionManager.name);
        assertSame(clock, service.sessionManager.clock);
        assertSame(observers, service.sessionManager.observers.observers);
        // The map's values are providers and arrive resolved: () -> 1 under "a" becomes 1.
        assertEquals(Map.of("a", 1), service.maps.first);
        assertSame(timer, service.timerService);
        assertSame(config, service.settings);
        assertSame(SchedulerHolder.scheduler, service.adPipeline.scheduler);
        // The package name comes from the ContextWrapper override, which reaches AdConfigFactory
        // through ContextHolder.
        assertEquals("app.pkg", service.appMetadata.packageName);
        assertSame(config, service.appMetadata.settings.get());
        assertSame(registryMap, service.registry.map);
        assertSame(elements, service.registry.elements.elements);
        assertNotSame(service.account, ((MainService) factory.get()).account);

        SchedulerHolder.scheduler = null;
        // With the static cleared, the same factory throws NullPointerException, showing that the
        // scheduler is looked up on each get.
        assertThrows(NullPointerException.class, factory::get);
    }

    @Test
    public void componentFactoryBuildsByKind() {
        RootContext root = new RootContext() {};
        Form form = new Form() {};
        Descriptor descriptor = new Descriptor() {};
        Map<String, String> map = Map.of();
        CachedSource coordinators = new CachedSource(Coordinator::new);
        // Kind 1 builds a ContextComponent from the root, the third source and the fifth source.
        // The null fourth source is not checked.
        ContextComponent context = (ContextComponent) new ComponentFactory(new FixedSource(root), coordinators, new FixedSource(map), new FixedSource(null), new CachedSource(() -> form), 1).get();
        assertSame(root, context.rootContext);
        assertSame(map, context.map);
        assertSame(form, context.form);
        // Kind 7 builds a ViewComponent, where the third source is the descriptor and the fourth
        // is the map, so the slots change meaning with the kind.
        ViewComponent view = (ViewComponent) new ComponentFactory(new FixedSource(root), coordinators, new FixedSource(descriptor), new FixedSource(map), new CachedSource(() -> form), 7).get();
        assertSame(descriptor, view.descriptor);
        assertSame(map, view.map);
        // Both kinds draw the coordinator from the same CachedSource, so the two components share
        // one instance.
        assertSame(context.coordinator, view.coordinator);
    }

    @Test
    public void valueProviderFeedsRepositoryAndCreatesAnew() {
        RequestOptions options = new RequestOptions() {};
        AppInfoService appInfo = new AppInfoService() {};
        ArgumentHolder holder = new ArgumentHolder(null, options) {
            @Override
            public Object createValue() {
                return new Object();
            }

            @Override
            public AppInfoService appInfoService() {
                return appInfo;
            }
        };
        // Kind 1 returns the holder's second constructor argument unchanged.
        assertSame(options, new ValueProvider(holder, 1).get());
        ValueProvider created = new ValueProvider(holder, 2);
        // Kind 2 calls createValue on every get, so two calls give two different objects.
        assertNotSame(created.get(), created.get());

        ConfigHolder configs = new ConfigHolder(new Config(null));
        TaskRegistrar registrar = new TaskRegistrar();
        ProviderFactory factory = new ProviderFactory(() -> null, created, configs, new StateHolder(null), new ValueHolder(registrar), new ViewModule(new Bindings()), new ValueHolder(new ViewGroupHolder(null)), noSource, noSource, noSource);
        // The config is replaced after the factory is built but before get, and the repository
        // receives the new one, so configs is read at build time.
        configs.config = new Config("options");
        Repository repository = (Repository) factory.get();
        // Of the factory's sources, only created refers to holder, so appInfo reaches the
        // repository through it.
        assertSame(appInfo, repository.appInfoService);
        assertSame(configs.config, repository.config);
        assertSame(registrar, repository.registrar);
    }
}
