/*
 * Signals a failed queue, carrying an int reason code.
 */
package unnamed;

// Raised when no request of the named queue produced a result; code tells why (3: none succeeded).
public final class RequestException extends Exception {
    public final int code;

    public RequestException(String name, int code) {
        // For example, name "ads" with code 3 gives "ads failed with code 3".
        super(name + " failed with code " + code);
        this.code = code;
    }
}
