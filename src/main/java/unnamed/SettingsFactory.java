/*
 * Creates a new settings message with mode 4 on each call and returns it wrapped by
 * MessageConverter.
 */
package unnamed;

public final class SettingsFactory implements MessageSource {
    @Override
    public final WrappedMessage create() {
        SettingsMessageBuilder builder = SettingsMessage.newBuilder();
        builder.setMode(4);
        return MessageConverter.wrap(builder.build());
    }
}
