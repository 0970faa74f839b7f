/*
 * No methods; ContextService holds one, stored exactly as given.
 */
package unnamed;

public interface DisplayController {
}
