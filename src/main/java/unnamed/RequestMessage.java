/*
 * Holds a single long and serialises it to a byte array.
 */
package unnamed;

import java.nio.ByteBuffer;

/** A request message with one value; it serialises as that value's 8 bytes, big-endian. */
public final class RequestMessage implements SerializableMessage {
    public long value;

    public static RequestBuilderProto newBuilder() {
        return new RequestBuilderProto(new RequestMessage());
    }

    @Override
    public byte[] toBytes() {
        // ByteBuffer is big-endian by default: value 1 becomes seven zero bytes followed by 0x01.
        return ByteBuffer.allocate(8).putLong(value).array();
    }
}
