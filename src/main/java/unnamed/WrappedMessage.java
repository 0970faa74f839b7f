/*
 * Holds a message's wire bytes in one public field, stored as passed.
 */
package unnamed;

/** A message in wire form. */
public final class WrappedMessage {
    public final byte[] bytes;

    public WrappedMessage(byte[] bytes) {
        this.bytes = bytes;
    }
}
