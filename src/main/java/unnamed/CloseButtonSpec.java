/*
 * Immutable value of four dp sizes for a close button; the constructor stores them as given,
 * without range checks, so zero or negative values pass through.
 */
package unnamed;

/** Size and padding of a close button, in dp. */
public final class CloseButtonSpec {
    public final int size;
    public final int paddingLeft;
    public final int paddingRight;
    public final int paddingBottom;

    public CloseButtonSpec(int size, int paddingLeft, int paddingRight, int paddingBottom) {
        this.size = size;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }
}
