/*
 * A mutable builder. mode stays 0 until setMode is called, and build() copies its current value
 * into a new message.
 */
package unnamed;

/** Builds a SettingsMessage. */
public final class SettingsMessageBuilder {
    private int mode;

    public SettingsMessageBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public SettingsMessage build() {
        return new SettingsMessage(mode);
    }
}
