/*
 * Thrown by ApiClient and the auth tasks for refused requests; turning a null code into an empty
 * one lets callers call code.equals(...) without a null check.
 */
package unnamed;

/** An error answer of the server: its code ("" when none) and HTTP status. */
public final class ApiException extends Exception {
    public final String code;
    public final int status;

    public ApiException(String code, int status, String message) {
        super(message);
        this.code = code == null ? "" : code;
        this.status = status;
    }
}
