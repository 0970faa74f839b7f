/*
 * Helpers that never return normally: each always throws its exception with the given message.
 * Out-of-range maps to ArithmeticException, bad arguments to IllegalArgumentException, and I/O
 * failures to a checked IOException.
 */
package unnamed;

import java.io.IOException;

// Throws the matching exception for a failed check.
public final class Preconditions {
    public static void reportIoError(String message) throws IOException {
        throw new IOException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportOutOfRange(String message) {
        throw new ArithmeticException(message);
    }
}
