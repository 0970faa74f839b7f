/*
 * A factory interface returning a WrappedMessage on each create() call.
 */
package unnamed;

/** Supplies a fresh wrapped message on each call. */
public interface MessageSource {
    WrappedMessage create();
}
