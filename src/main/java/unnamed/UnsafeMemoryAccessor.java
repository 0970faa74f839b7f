/*
 * Reads and writes primitive values at raw offsets within an object through sun.misc.Unsafe.
 * Doubles and floats are stored as their raw long and int bit patterns. Booleans and bytes are
 * delegated to UnsafeBytes, which picks the big- or little-endian helper from
 * UnsafeBytes.bigEndian, and booleans are stored as byte 1 or 0. Getters take (offset, target),
 * while putters take (target, offset).
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return UnsafeBytes.bigEndian ? UnsafeBytes.getBooleanBigEndian(offset, target) : UnsafeBytes.getBooleanLittleEndian(offset, target);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeBytes.bigEndian) {
            UnsafeBytes.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeBytes.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeBytes.bigEndian) {
            UnsafeBytes.putByteBigEndian(target, offset, value);
        } else {
            UnsafeBytes.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // Raw bits keep NaN payloads intact, so getDouble returns exactly the bits that were
        // stored.
        this.unsafe.putLong(target, offset, Double.doubleToRawLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        this.unsafe.putInt(target, offset, Float.floatToRawIntBits(value));
    }
}
