/*
 * get() always returns the one instance given at construction, never a new one.
 */
package unnamed;

/** Provides the instance it was built with. */
public final class InstanceProvider implements BindingProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
