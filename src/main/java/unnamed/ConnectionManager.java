/*
 * Declares no methods, so it serves only as a type name.
 */
package unnamed;

public interface ConnectionManager {
}
