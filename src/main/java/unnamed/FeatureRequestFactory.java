/*
 * Has no methods; DataService stores one next to its data factory.
 */
package unnamed;

public interface FeatureRequestFactory {
}
