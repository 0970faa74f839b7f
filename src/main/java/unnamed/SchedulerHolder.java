package unnamed;

/**
 * A static slot for the shared scheduler that callers set and read.
 */
public final class SchedulerHolder {
    /** The scheduler shared by the main service's parts; null until set. */
    public static SharedScheduler scheduler;
}
