/*
 * Keeps the six values it is given in public final fields, unchanged, and has no behaviour of its
 * own.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/** Built by ComponentFactory kind 1. Holds what the factory handed in. */
public final class ContextComponent {
    public final RootContext rootContext;
    public final Coordinator coordinator;
    /**
     * A raw Map, so users must cast its keys and values.
     */
    public final Map map;
    public final Context context;
    public final Form form;
    public final int flags;

    public ContextComponent(RootContext rootContext, Coordinator coordinator, Map map, Context context, Form form, int flags) {
        this.rootContext = rootContext;
        this.coordinator = coordinator;
        this.map = map;
        this.context = context;
        this.form = form;
        this.flags = flags;
    }
}
