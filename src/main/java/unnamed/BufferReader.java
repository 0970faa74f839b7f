/*
 * Splits a buffer into typed entries in one forward pass, advancing the buffer's position past
 * each entry it returns.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Reads a buffer of entries, each a type byte, a two-byte big-endian length and that many data
 * bytes. Reading stops at a truncated entry.
 */
public final class BufferReader {
    public static ArrayList<BufferEntry> readEntries(ByteBuffer buf) {
        ArrayList<BufferEntry> list = new ArrayList<>();
        while (buf.remaining() >= 3) {
            int type = buf.get() & 0xFF;
            // Read in the buffer's byte order, big-endian unless the caller changed it, and masked
            // to 0–65535. Example: bytes 01 00 02 AA BB give one entry of type 1 whose data is AA
            // BB.
            int length = buf.getShort() & 0xFFFF;
            // On a truncated entry, the three header bytes stay consumed and the entries read so
            // far are returned.
            if (length > buf.remaining()) break;
            // The duplicate starts at the data's first byte, and its limit ends it.
            ByteBuffer data = buf.duplicate();
            data.limit(buf.position() + length);
            list.add(new BufferEntry(type, data));
            buf.position(buf.position() + length);
        }
        return list;
    }

    // Reads one unsigned byte value.
    public static int readValue(ByteBuffer buf) {
        return buf.get() & 0xFF;
    }
}
