/*
 * Checks that UnsafeMemoryAccessor stores doubles and floats by their raw bits, so NaN payloads
 * survive, and that booleans and bytes each change exactly one array element.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import sun.misc.Unsafe;

public class UnsafeMemoryAccessorTest {
    final MemoryAccessor m = new UnsafeMemoryAccessor(UnsafeBytes.unsafe);

    @Test
    public void nanPayloadsRoundTripBitExact() {
        long[] longs = new long[1];
        // A quiet NaN with nonzero payload bits, which Double.doubleToLongBits would fold into the
        // canonical NaN.
        long bits = 0x7ff8000000000123L;
        // put takes (array, offset) and get takes (offset, array); a base offset addresses index
        // 0.
        m.putDouble(longs, Unsafe.ARRAY_LONG_BASE_OFFSET, Double.longBitsToDouble(bits));
        assertEquals(bits, longs[0]);
        assertEquals(bits, Double.doubleToRawLongBits(m.getDouble(Unsafe.ARRAY_LONG_BASE_OFFSET, longs)));
        int[] ints = new int[1];
        m.putFloat(ints, Unsafe.ARRAY_INT_BASE_OFFSET, Float.intBitsToFloat(0x7fc00123));
        assertEquals(0x7fc00123, ints[0]);
        assertEquals(0x7fc00123, Float.floatToRawIntBits(m.getFloat(Unsafe.ARRAY_INT_BASE_OFFSET, ints)));
    }

    @Test
    public void booleansAndBytesTouchOnlyTheirByte() {
        byte[] bytes = new byte[8];
        long base = Unsafe.ARRAY_BYTE_BASE_OFFSET;
        // Every third index is true (0, 3 and 6) and is stored as byte 1; the others stay 0.
        for (int i = 0; i < 8; i++) m.putBoolean(bytes, base + i, i % 3 == 0);
        for (int i = 0; i < 8; i++) {
            assertEquals(i % 3 == 0 ? 1 : 0, bytes[i]);
            assertEquals(i % 3 == 0, m.getBoolean(base + i, bytes));
        }
        // Writing index 5 leaves its neighbours alone, as the full-array comparison shows.
        m.putByte(bytes, base + 5, (byte) -7);
        assertArrayEquals(new byte[] {1, 0, 0, 1, 0, -7, 1, 0}, bytes);
        m.putBoolean(bytes, base + 5, false);
        assertFalse(m.getBoolean(base + 5, bytes));
    }
}
