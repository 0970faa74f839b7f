/*
 * Hands back its constructor's context from both provideContext() and Source.get(), without
 * wrapping or changing it.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements Source {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    @Override
    public Object get() {
        return context;
    }
}
