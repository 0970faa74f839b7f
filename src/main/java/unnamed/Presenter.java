/*
 * Holds the ten collaborators a factory passes in, as public final fields with no behaviour. They
 * include the core, context, router, root view, route services, preferences, tracker and
 * debouncer, plus a lazily produced coordinator and an executor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

/** Built by ProviderFactory kind 0. Holds what the factory handed in. */
public final class Presenter {
    public final Core core;
    public final Context context;
    public final Router router;
    public final View rootView;
    public final RouteEntryService routeEntryService;
    public final PreferencesService preferencesService;
    public final EventTracker tracker;
    public final RouteDebouncer routeDebouncer;
    public final LazyValue quickLoadCoordinator;
    public final Executor executor;

    /**
     * Stores each argument as given, with no null checks. quickLoadCoordinator stays a LazyValue,
     * so its value is not produced here.
     */
    public Presenter(Core core, Context context, Router router, View rootView, RouteEntryService routeEntryService, PreferencesService preferencesService, EventTracker tracker, RouteDebouncer routeDebouncer, LazyValue quickLoadCoordinator, Executor executor) {
        this.core = core;
        this.context = context;
        this.router = router;
        this.rootView = rootView;
        this.routeEntryService = routeEntryService;
        this.preferencesService = preferencesService;
        this.tracker = tracker;
        this.routeDebouncer = routeDebouncer;
        this.quickLoadCoordinator = quickLoadCoordinator;
        this.executor = executor;
    }
}
