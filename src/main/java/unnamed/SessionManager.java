/*
 * An immutable bundle of twelve dependencies: Android context, clock, executors, thread wrapper,
 * platform services, a name and an observer set. The constructor sets them once and they are read
 * through public final fields. The class has no behavior of its own; users take what they need
 * straight from the fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/** Built by ProviderFactory kind 3. Holds what the factory handed in. */
public final class SessionManager {
    public final LoggerHandle loggerHandle;
    public final Context context;
    public final Clock clock;
    public final ViewContainerService viewContainerService;
    public final ExecutorHandle executorHandle;
    /**
     * name is a plain String kept exactly as given; a null name is stored just the same.
     */
    public final String name;
    public final AndroidSdkService androidSdkService;
    public final BridgeGatewayService bridgeGatewayService;
    public final CurrentThreadWrapper threadWrapper;
    public final ScheduledExecutorService executorService;
    public final RuntimeApi runtimeApi;
    public final ObserverSet observers;

    /**
     * Copies each argument into its matching field in order. No argument is validated, so nulls
     * pass through unchanged.
     */
    public SessionManager(LoggerHandle loggerHandle, Context context, Clock clock, ViewContainerService viewContainerService, ExecutorHandle executorHandle, String name, AndroidSdkService androidSdkService, BridgeGatewayService bridgeGatewayService, CurrentThreadWrapper threadWrapper, ScheduledExecutorService executorService, RuntimeApi runtimeApi, ObserverSet observers) {
        this.loggerHandle = loggerHandle;
        this.context = context;
        this.clock = clock;
        this.viewContainerService = viewContainerService;
        this.executorHandle = executorHandle;
        this.name = name;
        this.androidSdkService = androidSdkService;
        this.bridgeGatewayService = bridgeGatewayService;
        this.threadWrapper = threadWrapper;
        this.executorService = executorService;
        this.runtimeApi = runtimeApi;
        this.observers = observers;
    }
}
