/*
 * A single untyped get(); implementations decide how the value is held.
 */
package unnamed;

/** A value computed on its first get() and kept from then on. */
public interface LazyValue {
    Object get();
}
