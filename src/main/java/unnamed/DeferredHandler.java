package unnamed;

public final class DeferredHandler {
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
