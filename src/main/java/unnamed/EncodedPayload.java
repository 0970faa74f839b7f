/*
 * toBytes returns the same array it was given, not a copy, so a change to either shows in both.
 */
package unnamed;

/** An encoded payload message: the bytes it was built with. */
public final class EncodedPayload implements SerializableMessage {
    public final byte[] bytes;

    public EncodedPayload(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
