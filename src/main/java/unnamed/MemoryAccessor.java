/*
 * Declares typed field access at a raw offset inside an object, backed by the given Unsafe
 * instance for subclasses.
 */
package unnamed;

import sun.misc.Unsafe;

// Typed reads and writes at an offset inside an object, through Unsafe.
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Getters take (offset, target) while the put methods below take (target, offset, value); keep
     * the argument order straight when implementing them.
     */
    public abstract double getDouble(long offset, Object target);

    public abstract float getFloat(long offset, Object target);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);
}
