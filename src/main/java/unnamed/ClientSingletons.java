package unnamed;

/** The ad client's shared helpers. */
public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final DisplayUtil displayUtil = new DisplayUtil();
}
