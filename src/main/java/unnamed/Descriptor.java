/*
 * An empty interface with no methods; it only provides a type.
 */
package unnamed;

public interface Descriptor {
}
