/*
 * A BaseFuture subclass that declares nothing. All behavior is inherited, and final blocks further
 * subclassing.
 */
package unnamed;

public final class SimpleFuture extends BaseFuture {
}
