/*
 * Builds a new component on each get() call, using kind to pick one of three constructor shapes
 * and filling it from five shared supplier slots. Fixed sources are read through their value
 * field, while the coordinator and form sources are resolved through get() at build time. The view
 * and activity slots change meaning by kind: they hold a View and an Activity, a Map and a
 * Context, or a Descriptor and a Map.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public final class ComponentFactory implements Provider {
    // Selects which component get() builds.
    public final int kind;
    public final FixedSource rootSupplier;
    public final Source coordinatorSupplier;
    public final FixedSource viewSupplier;
    public final FixedSource activitySupplier;
    public final Source formSupplier;

    public ComponentFactory(FixedSource rootSupplier, CachedSource coordinatorSupplier, FixedSource viewSupplier, FixedSource activitySupplier, CachedSource formSupplier, int kind) {
        this.kind = kind;
        this.rootSupplier = rootSupplier;
        this.coordinatorSupplier = coordinatorSupplier;
        this.viewSupplier = viewSupplier;
        this.activitySupplier = activitySupplier;
        this.formSupplier = formSupplier;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new ViewComponent((RootContext) this.rootSupplier.value, (Coordinator) this.coordinatorSupplier.get(), (View) this.viewSupplier.value, (Activity) this.activitySupplier.value, (Form) this.formSupplier.get());
            case 1:
                return new ContextComponent((RootContext) this.rootSupplier.value, (Coordinator) this.coordinatorSupplier.get(), (Map) this.viewSupplier.value, (Context) this.activitySupplier.value, (Form) this.formSupplier.get(), 0);
        }
        // Any kind other than 0 or 1 lands here.
        return new ViewComponent((RootContext) this.rootSupplier.value, (Coordinator) this.coordinatorSupplier.get(), (Descriptor) this.viewSupplier.value, (Map) this.activitySupplier.value, (Form) this.formSupplier.get());
    }
}
