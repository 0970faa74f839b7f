/*
 * get() builds a fresh Object on each call, so no two calls share an instance.
 */
package unnamed;

/** Builds a new (opaque) web config on every get(). */
public final class WebConfigFactory implements BindingProvider {
    @Override
    public Object get() {
        return new Object();
    }
}
