/*
 * No methods are declared; DataService keeps one in a field.
 */
package unnamed;

public interface DataFactory {
}
