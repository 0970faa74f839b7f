/*
 * Fails fast with unchecked exceptions: check() throws IllegalStateException on false, and
 * checkNotNull() throws NullPointerException on null and otherwise returns its argument.
 */
package unnamed;

public final class Checks {
    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException();
    }

    public static Object checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
