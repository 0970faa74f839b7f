/*
 * Returns a new NetworkClient on every call; get() delegates to buildNetworkClient().
 */
package unnamed;

/** Builds a new NetworkClient on every call; get() does the same. */
public final class NetworkFactory implements BindingProvider {
    public NetworkClient buildNetworkClient() {
        return new NetworkClient();
    }

    @Override
    public Object get() {
        return buildNetworkClient();
    }
}
