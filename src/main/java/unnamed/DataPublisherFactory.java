/*
 * Declares nothing; DataService holds one among its ten fields.
 */
package unnamed;

public interface DataPublisherFactory {
}
