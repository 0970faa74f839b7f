/*
 * A Source whose get() always returns the same Bindings object passed in at construction.
 */
package unnamed;

/** A module whose bindings are read straight from its fields. */
public final class ViewModule implements Source {
    public final Bindings bindings;

    public ViewModule(Bindings bindings) {
        this.bindings = bindings;
    }

    @Override
    public Object get() {
        return bindings;
    }
}
