/*
 * Carries no methods; DataService keeps one as its last field.
 */
package unnamed;

public interface DataReceiver {
}
