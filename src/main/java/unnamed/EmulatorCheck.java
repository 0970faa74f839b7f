/*
 * Reads only static Build fields, so the answer never changes while the process runs.
 */
package unnamed;

import android.os.Build;

public final class EmulatorCheck {
    // Emulator images carry a generic fingerprint or the goldfish/ranchu hardware.
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
    }
}
