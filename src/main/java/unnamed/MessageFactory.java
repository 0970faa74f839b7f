/*
 * Keeps the default instance from which messages of its type are built.
 */
package unnamed;

/** Builds messages of the default instance's type. */
public final class MessageFactory {
    public final BaseMessage defaultInstance;

    public MessageFactory(BaseMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
