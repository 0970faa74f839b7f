/*
 * Holds one int, fixed at construction, and has no behaviour.
 */
package unnamed;

public final class CurrentThreadWrapper {
    public final int size;

    public CurrentThreadWrapper(int size) {
        this.size = size;
    }
}
