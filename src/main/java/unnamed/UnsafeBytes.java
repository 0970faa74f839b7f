/*
 * Accesses a byte through the aligned int that encloses it. offset & ~3 picks the word, and a
 * shift chosen by byte order picks the byte. The Unsafe instance is fetched reflectively once, at
 * class load.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Single-byte access through the aligned int word that holds the byte; bigEndian picks where the
 * byte sits inside that word.
 */
public final class UnsafeBytes {
    public static final boolean bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    static final Unsafe unsafe;

    static {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            // If the field lookup fails, ExceptionInInitializerError makes the class unusable for
            // every later call.
            unsafe = (Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static int get(Object target, long offset, int shift) {
        return (unsafe.getInt(target, offset & ~3L) >>> shift) & 0xFF;
    }

    private static void put(Object target, long offset, int shift, byte value) {
        long word = offset & ~3L;
        int old = unsafe.getInt(target, word);
        // By operator precedence this is (old with the target byte cleared) OR (value shifted into
        // place). Masking value with 0xFF stops a negative byte from spilling ones into the higher
        // bits.
        unsafe.putInt(target, word, old & ~(0xFF << shift) | (value & 0xFF) << shift);
    }

    public static boolean getBooleanBigEndian(long offset, Object target) {
        // For offset 13 the word is 12 and the byte index is 1. The big-endian shift is (~13 & 3)
        // << 3 = 16; the little-endian shift would be 8.
        return get(target, offset, (int) (~offset & 3) << 3) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object target) {
        return get(target, offset, (int) (offset & 3) << 3) != 0;
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        put(target, offset, (int) (~offset & 3) << 3, value);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        put(target, offset, (int) (offset & 3) << 3, value);
    }
}
