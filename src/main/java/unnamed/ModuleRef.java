/*
 * get() returns the wrapped Bindings module itself, unchanged, on every call.
 */
package unnamed;

/** Refers to a module; its bindings are read straight from the module. */
public final class ModuleRef implements BindingProvider {
    public final Bindings module;

    public ModuleRef(Bindings module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return module;
    }
}
