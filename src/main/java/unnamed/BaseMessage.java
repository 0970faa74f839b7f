/*
 * Keeps one registered default instance per message class, in a map that many threads may read and
 * write; registering the same class again replaces the earlier default. ConcurrentHashMap rejects
 * null, so neither argument may be null.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Base of generated messages: dynamicMethod answers the runtime's questions, by number. */
public abstract class BaseMessage {
    public static final ConcurrentHashMap<Class<?>, BaseMessage> defaults = new ConcurrentHashMap<>();

    public static void register(Class<?> type, BaseMessage defaultInstance) {
        defaults.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method);
}
