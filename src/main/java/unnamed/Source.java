/*
 * A single-method contract: get() yields a value. StateHolder, ValueHolder and the module classes
 * implement it.
 */
package unnamed;

/** Hands out a value on request. */
public interface Source {
    Object get();
}
