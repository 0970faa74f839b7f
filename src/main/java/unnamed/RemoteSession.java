package unnamed;

/** The session a remote data source belongs to. */
public interface RemoteSession {
}
