/*
 * An immutable component with two shapes: view plus activity, or descriptor plus map. Both
 * constructors set rootContext, coordinator and form. The other pair is always null, so readers
 * must know which constructor built the instance.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Built by ComponentFactory: kind 0 from a view and an activity, other kinds from a descriptor and
 * a map. Holds what the factory handed in.
 */
public final class ViewComponent {
    public final RootContext rootContext;
    public final Coordinator coordinator;
    public final View view;
    public final Activity activity;
    public final Form form;
    public final Descriptor descriptor;
    public final Map map;

    /**
     * descriptor and map are nulled here, because final fields need an assignment in every
     * constructor.
     */
    public ViewComponent(RootContext rootContext, Coordinator coordinator, View view, Activity activity, Form form) {
        this.rootContext = rootContext;
        this.coordinator = coordinator;
        this.view = view;
        this.activity = activity;
        this.form = form;
        this.descriptor = null;
        this.map = null;
    }

    /**
     * The mirror shape: view and activity stay null.
     */
    public ViewComponent(RootContext rootContext, Coordinator coordinator, Descriptor descriptor, Map map, Form form) {
        this.rootContext = rootContext;
        this.coordinator = coordinator;
        this.view = null;
        this.activity = null;
        this.form = form;
        this.descriptor = descriptor;
        this.map = map;
    }
}
