/*
 * raise always throws IllegalStateException with the given message and never returns normally.
 */
package unnamed;

// Waits for a DeferredProvider's delegate, which MultiTask 1 hands it once provided.
public interface DeferredHandler {
    void handle(Object delegate);

    static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
