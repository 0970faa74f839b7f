/*
 * Holds one int size value, fixed at construction.
 */
package unnamed;

// A pool size constant.
public final class PoolFive {
    public final int size;

    public PoolFive(int size) {
        this.size = size;
    }
}
