/*
 * Returns the same stored context from both getContext() and the Provider get(), so either route
 * gives one object.
 */
package unnamed;

import android.content.Context;

/** Provides the app context it was built with. */
public final class ContextHolder implements Provider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
