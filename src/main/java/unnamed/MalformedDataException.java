/*
 * IOException that records whether the data's content was malformed, along with a data type code.
 * wrap marks the content malformed and keeps the runtime cause, while fromMessage marks it not
 * malformed and has no cause; both use type 1.
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    public static MalformedDataException wrap(RuntimeException runtimeException, String message) {
        return new MalformedDataException(message, runtimeException, true, 1);
    }

    public static MalformedDataException fromMessage(String message) {
        return new MalformedDataException(message, null, false, 1);
    }

    @Override
    public String getMessage() {
        // Example: "bad header" becomes "bad header {contentIsMalformed=true, dataType=1}". A null
        // message leaves only the braces part.
        String message = super.getMessage();
        return (message != null ? message.concat(" ") : "") + "{contentIsMalformed=" + this.contentIsMalformed + ", dataType=" + this.dataType + "}";
    }
}
