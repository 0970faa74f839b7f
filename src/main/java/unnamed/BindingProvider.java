/*
 * The single method lets a component obtain a bound value without knowing which factory makes it.
 */
package unnamed;

/** A provider bound into a component; get() hands out its value. */
public interface BindingProvider {
    Object get();
}
