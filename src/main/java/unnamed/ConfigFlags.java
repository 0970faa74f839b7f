/*
 * Declares each flag once as a shared constant. The fade duration's default is a Long, 0L, so the
 * flag holds a long value; the others default to a Boolean or a String.
 */
package unnamed;

/** The ad SDK's flags with their defaults. */
public final class ConfigFlags {
    public static final ConfigFlag defaultFlag = new ConfigFlag("default_flag", Boolean.TRUE);
    public static final ConfigFlag closeButtonStyle = new ConfigFlag("close_button_style", "");
    public static final ConfigFlag closeButtonFadeDuration = new ConfigFlag("close_button_fade_ms", 0L);
    public static final ConfigFlag closeButtonFadeListener = new ConfigFlag("close_button_fade_listener", Boolean.FALSE);
}
