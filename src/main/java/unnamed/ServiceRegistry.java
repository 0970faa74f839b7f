/*
 * An immutable bundle of eleven collaborators, from display control to the request log. They
 * arrive in one constructor call and are exposed as public final fields. Nothing is built or
 * looked up here: users read the fields directly, so every reference is exactly the object the
 * builder passed in.
 */
package unnamed;

/** Built by ProviderFactory2 caseIndex 6. Holds what the factory handed in. */
public final class ServiceRegistry {
    public final DisplayController displayController;
    public final UiOptions uiOptions;
    public final MediaManager mediaManager;
    public final ResourceManager resourceManager;
    public final TaskMonitor taskMonitor;
    public final KeyManager keyManager;
    public final TaskQueue taskQueue;
    public final CapabilityMap capabilityMap;
    public final ConnectionManager connectionManager;
    public final ObserverList observerList;
    public final RequestLog requestLog;

    /**
     * Stores each argument in the field of the same name, in parameter order. Nothing is checked,
     * so a null argument becomes a null field.
     */
    public ServiceRegistry(DisplayController displayController, UiOptions uiOptions, MediaManager mediaManager, ResourceManager resourceManager, TaskMonitor taskMonitor, KeyManager keyManager, TaskQueue taskQueue, CapabilityMap capabilityMap, ConnectionManager connectionManager, ObserverList observerList, RequestLog requestLog) {
        this.displayController = displayController;
        this.uiOptions = uiOptions;
        this.mediaManager = mediaManager;
        this.resourceManager = resourceManager;
        this.taskMonitor = taskMonitor;
        this.keyManager = keyManager;
        this.taskQueue = taskQueue;
        this.capabilityMap = capabilityMap;
        this.connectionManager = connectionManager;
        this.observerList = observerList;
        this.requestLog = requestLog;
    }
}
