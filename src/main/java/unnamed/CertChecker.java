/*
 * Checks the DER length framing of a byte range without parsing its contents, reading by absolute
 * index so the buffer's position never moves.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CertChecker {
    // Whether buf[start, end) is exactly one DER SEQUENCE, the outer form of a certificate.
    public static boolean matches(ByteBuffer buf, int start, int end) {
        if (end - start < 2 || buf.get(start) != 0x30) return false;
        int length = buf.get(start + 1) & 0xFF;
        int header = 2;
        // Long form: the low seven bits count the length bytes that follow, at most three. For
        // example, 30 82 01 0A gives a 266-byte body after a four-byte header, 270 bytes in all.
        if (length > 0x80) {
            int n = length & 0x7F;
            if (n > 3 || end - start < 2 + n) return false;
            length = 0;
            for (int i = 0; i < n; i++) length = length << 8 | buf.get(start + 2 + i) & 0xFF;
            header += n;
        } else if (length == 0x80) {
            return false;
        }
        return header + length == end - start;
    }
}
