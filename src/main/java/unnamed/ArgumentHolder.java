/*
 * Base of components that keep the argument Bundle and request options they were created with,
 * fixed for their lifetime. Subclasses implement the value factory and the app-info service.
 */
package unnamed;

import android.os.Bundle;

/**
 * A component built with its arguments and options; subclasses supply the values it creates.
 */
public abstract class ArgumentHolder {
    public final Bundle arguments;
    public final RequestOptions options;

    protected ArgumentHolder(Bundle arguments, RequestOptions options) {
        this.arguments = arguments;
        this.options = options;
    }

    /** A new value on every call. */
    public abstract Object createValue();

    public abstract AppInfoService appInfoService();
}
