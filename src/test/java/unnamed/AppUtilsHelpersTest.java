/*
 * JUnit checks of AppUtils helpers: copying between streams, fixed-width big-endian bytes, seconds
 * counted from 1904 into Date, the in-place rewrite of buffer records, and unwrapping of failure
 * results. Each helper is called directly with small inputs and its exact output or exception is
 * asserted.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.*;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Date;
import org.junit.Test;

public class AppUtilsHelpersTest {
    @Test
    public void copyStreamCopiesClosesAndRethrows() {
        byte[] data = new byte[3000];
        // Only the last byte is nonzero, so a copy that stopped short of 3000 bytes would not
        // match.
        data[2999] = 9;
        boolean[] closed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override public void close() { closed[0] = true; }
        };
        assertEquals(3000, AppUtils.copyStream(new ByteArrayInputStream(data), out, true));
        assertArrayEquals(data, out.toByteArray());
        assertTrue(closed[0]);
        InputStream broken = new InputStream() {
            @Override public int read() throws IOException { throw new IOException("x"); }
        };
        assertThrows(IOException.class, () -> AppUtils.copyStream(broken, out, false));
    }

    @Test
    public void toFixedBytes() {
        // 255 fills one byte as 0xFF, which Java reads as -1. 256 needs two bytes and throws, and
        // negative values are refused.
        assertArrayEquals(new byte[] {-1}, AppUtils.toFixedBytes(BigInteger.valueOf(255), 1));
        assertArrayEquals(new byte[] {0, 0, 1}, AppUtils.toFixedBytes(BigInteger.ONE, 3));
        assertThrows(ArithmeticException.class, () -> AppUtils.toFixedBytes(BigInteger.valueOf(256), 1));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.toFixedBytes(BigInteger.valueOf(-1), 4));
    }

    @Test
    public void toDateCountsFrom1904() {
        // 2082844800 seconds after the 1904 start is the Unix epoch, so input 0 maps to
        // 2082844800000 ms before it.
        assertEquals(new Date(0), AppUtils.toDate(2082844800L));
        assertEquals(-2082844800000L, AppUtils.toDate(0).getTime());
    }

    @Test
    public void sanitizeBufferRewritesValueFourUnlessStrictCertificate() {
        // Records are a type byte, two length bytes and the value. At indices 3 and 9 a value 4
        // starts a type-5 record. Strict mode rewrites only the one whose next byte is not 0x30,
        // while the value-3, type-2 and empty records stay untouched.
        byte[] bytes = {5, 0, 3, 4, 0x30, 0, /* not a certificate */ 5, 0, 3, 4, 1, 2, /* value 3 */ 5, 0, 1, 3,
            /* other type */ 2, 0, 1, 4, /* empty */ 5, 0, 0};
        ByteBuffer buf = ByteBuffer.wrap(bytes);
        AppUtils.sanitizeBuffer(buf, true);
        assertEquals(4, bytes[3]);
        assertEquals(31, bytes[9]);
        // Resetting index 9 lets the non-strict pass show that both value-4 records become 31.
        bytes[9] = 4;
        AppUtils.sanitizeBuffer(buf, false);
        assertArrayEquals(new byte[] {5, 0, 3, 31, 0x30, 0, 5, 0, 3, 31, 1, 2, 5, 0, 1, 3, 2, 0, 1, 4, 5, 0, 0}, bytes);
    }

    @Test
    public void wrapFailure() {
        RuntimeException e = new RuntimeException();
        assertSame(e, ((FailureWrapper) AppUtils.wrapFailure(new FailureResult(e))).exception);
        Object value = "ok";
        assertSame(value, AppUtils.wrapFailure(value));
    }
}
