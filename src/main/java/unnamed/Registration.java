/*
 * Holds a key, configuration and executor, plus two CallbackAction objects bound to this instance
 * with modes 0 and 1; listener is the only mutable field and starts out null.
 */
package unnamed;

public final class Registration {
    public final String key;
    public final ConfigData config;
    public final ExecutorHandle executor;
    public final CallbackAction retryCallback;
    public final CallbackAction cancelCallback;
    public ListenerHandle listener;

    public Registration(String key, ConfigData config, ExecutorHandle executor) {
        this.retryCallback = new CallbackAction(this, 0);
        this.cancelCallback = new CallbackAction(this, 1);
        this.key = key;
        this.config = config;
        this.executor = executor;
    }
}
