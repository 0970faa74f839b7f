/*
 * Serialises the message with toByteArray and wraps those bytes.
 */
package unnamed;

/** Turns a settings message into its wrapped wire form. */
public final class MessageConverter {
    public static WrappedMessage wrap(SettingsMessage message) {
        return new WrappedMessage(message.toByteArray());
    }
}
