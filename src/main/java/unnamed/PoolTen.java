/*
 * Holds one int size value, fixed at construction.
 */
package unnamed;

// A pool size constant.
public final class PoolTen {
    public final int size;

    public PoolTen(int size) {
        this.size = size;
    }
}
