/*
 * A single-method contract: compute() returns a result or throws any checked Exception.
 */
package unnamed;

public interface ValueSupplier {
    Object compute() throws Exception;
}
