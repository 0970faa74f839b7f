/*
 * An immutable one-field message with a hand-written protobuf-style encoder. Build instances
 * through SettingsMessageBuilder.
 */
package unnamed;

/** A settings message with one field, mode (field 1, varint). */
public final class SettingsMessage {
    public final int mode;

    SettingsMessage(int mode) {
        this.mode = mode;
    }

    public static SettingsMessageBuilder newBuilder() {
        return new SettingsMessageBuilder();
    }

    /** Wire form: a zero mode is left out. */
    public byte[] toByteArray() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        if (mode != 0) {
            out.write(0x08);
            // Varint encoding: low 7 bits first, with the high bit set on every byte but the last.
            // Mode 300 yields 08 AC 02. A negative mode sign-extends to 64 bits and takes ten
            // bytes.
            for (long v = mode; ; v >>>= 7) {
                if ((v & ~0x7FL) == 0) {
                    out.write((int) v);
                    break;
                }
                out.write((int) (v & 0x7F) | 0x80);
            }
        }
        return out.toByteArray();
    }
}
