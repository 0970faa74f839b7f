/*
 * Holds the ten collaborators a factory passes in, as public final fields with no logic. They
 * cover the logger, app info, config and state, the task registrar, view handles and group, and
 * the work scheduler.
 */
package unnamed;

import android.view.ViewGroup;

/** Built by ProviderFactory kind 4. Holds what the factory handed in. */
public final class Repository {
    public final LoggerHandle loggerHandle;
    public final AppInfoService appInfoService;
    public final Config config;
    public final State state;
    public final TaskRegistrar registrar;
    public final ViewContainerHandle viewContainerHandle;
    public final ViewGroup viewGroup;
    public final WorkScheduler workScheduler;
    public final UiHandle uiHandle;
    public final ViewInterfaceHandle viewInterfaceHandle;

    /**
     * Stores each argument as given, with no null checks. viewGroup is kept as the concrete
     * Android ViewGroup, unlike the other view handles.
     */
    public Repository(LoggerHandle loggerHandle, AppInfoService appInfoService, Config config, State state, TaskRegistrar registrar, ViewContainerHandle viewContainerHandle, ViewGroup viewGroup, WorkScheduler workScheduler, UiHandle uiHandle, ViewInterfaceHandle viewInterfaceHandle) {
        this.loggerHandle = loggerHandle;
        this.appInfoService = appInfoService;
        this.config = config;
        this.state = state;
        this.registrar = registrar;
        this.viewContainerHandle = viewContainerHandle;
        this.viewGroup = viewGroup;
        this.workScheduler = workScheduler;
        this.uiHandle = uiHandle;
        this.viewInterfaceHandle = viewInterfaceHandle;
    }
}
