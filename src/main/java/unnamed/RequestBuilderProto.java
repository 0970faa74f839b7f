/*
 * Fills a held message in place and returns that same instance from build().
 */
package unnamed;

/** Builds a message: setters fill the message held, build() hands it out. */
public final class RequestBuilderProto {
    public final SerializableMessage message;

    public RequestBuilderProto(SerializableMessage message) {
        this.message = message;
    }

    /**
     * Throws ClassCastException unless the held message is a RequestMessage.
     */
    public void setValue(long value) {
        ((RequestMessage) message).value = value;
    }

    /**
     * No copy is made, so a later setValue also changes a message already built.
     */
    public SerializableMessage build() {
        return message;
    }
}
