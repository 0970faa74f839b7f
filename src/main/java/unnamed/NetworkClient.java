package unnamed;

/**
 * An empty final class with no state or methods.
 */
public final class NetworkClient {
}
