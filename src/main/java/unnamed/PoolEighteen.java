/*
 * Holds one int size value, fixed at construction.
 */
package unnamed;

// A pool size constant.
public final class PoolEighteen {
    public final int size;

    public PoolEighteen(int size) {
        this.size = size;
    }
}
