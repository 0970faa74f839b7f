/*
 * Methodless interface; DataService stores an instance of it as given.
 */
package unnamed;

public interface DataGatewayService {
}
