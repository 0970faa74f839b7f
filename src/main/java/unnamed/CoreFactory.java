/*
 * Each build call returns a fresh object, so nothing is shared between callers. get() builds a new
 * TimerService, never a config.
 */
package unnamed;

/** Builds a new timer service or timer config on every call. */
public final class CoreFactory implements BindingProvider {
    public TimerService buildTimerService() {
        return new TimerService();
    }

    /** An opaque config object: callers only pass it on. */
    public Object buildTimerConfig() {
        return new Object();
    }

    @Override
    public Object get() {
        return buildTimerService();
    }
}
