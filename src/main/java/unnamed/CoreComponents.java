/*
 * Bundles eleven core parts under the Core type, storing each constructor argument once in a
 * public final field.
 */
package unnamed;

/** Built by ProviderFactory2.createCore(). Holds what the factory handed in. */
public final class CoreComponents implements Core {
    public final TimerService timerService;
    /**
     * timerConfig, networkOptions and batchManager are typed Object, so users must cast them.
     */
    public final Object timerConfig;
    public final DataQueue dataQueue;
    public final TaskMonitor taskMonitor;
    public final Object networkOptions;
    public final Object batchManager;
    public final Monitor monitor;
    /**
     * ListenerSet only wraps a raw Set of listeners.
     */
    public final ListenerSet listeners;
    public final QueueOptions queueOptions;
    public final Preloader preloader;
    public final JobRunner jobRunner;

    /**
     * No argument is checked or copied, so each field is the exact object passed in.
     */
    public CoreComponents(TimerService timerService, Object timerConfig, DataQueue dataQueue, TaskMonitor taskMonitor, Object networkOptions, Object batchManager, Monitor monitor, ListenerSet listeners, QueueOptions queueOptions, Preloader preloader, JobRunner jobRunner) {
        this.timerService = timerService;
        this.timerConfig = timerConfig;
        this.dataQueue = dataQueue;
        this.taskMonitor = taskMonitor;
        this.networkOptions = networkOptions;
        this.batchManager = batchManager;
        this.monitor = monitor;
        this.listeners = listeners;
        this.queueOptions = queueOptions;
        this.preloader = preloader;
        this.jobRunner = jobRunner;
    }
}
