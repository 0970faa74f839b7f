/*
 * Declares no methods, so implementing it requires no code.
 */
package unnamed;

public interface DefaultsRegistry {
}
