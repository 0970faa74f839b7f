/*
 * No methods are declared; DataService keeps one as its first field.
 */
package unnamed;

public interface Injector {
}
