/*
 * Keeps the listener that audio events go to; the reference is fixed at construction.
 */
package unnamed;

/** Hands a player's audio events to its listener (EventReporter runs one event each). */
public final class AudioEventDispatcher {
    public final Object listener;

    public AudioEventDispatcher(Object listener) {
        this.listener = listener;
    }
}
