/*
 * Pairs an entry's type byte with a view of its data that shares the read buffer's content, so no
 * bytes are copied.
 */
package unnamed;

import java.nio.ByteBuffer;

// One entry of a buffer: its type and a view of its data (position and limit are absolute offsets
// in the buffer read).
public final class BufferEntry {
    public final int type;
    public final ByteBuffer data;

    public BufferEntry(int type, ByteBuffer data) {
        this.type = type;
        this.data = data;
    }
}
