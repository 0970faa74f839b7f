/*
 * Declares no methods and so names a type only.
 */
package unnamed;

public interface KeyManager {
}
