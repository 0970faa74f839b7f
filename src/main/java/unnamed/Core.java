/*
 * Has no methods; CoreComponents implements it so it can be passed as Core.
 */
package unnamed;

public interface Core {
}
