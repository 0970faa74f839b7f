/*
 * Two no-argument calls, retry() and cancel(), neither returning anything.
 */
package unnamed;

/** The listener currently attached to a Registration. */
public interface ListenerHandle {
    void retry();

    void cancel();
}
