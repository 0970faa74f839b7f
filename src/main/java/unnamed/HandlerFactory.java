/*
 * No instance is cached, so two get() calls yield two distinct AppHandler objects.
 */
package unnamed;

/** Builds a new AppHandler on every call; get() does the same. */
public final class HandlerFactory implements BindingProvider {
    public AppHandler buildHandler() {
        return new AppHandler();
    }

    @Override
    public Object get() {
        return buildHandler();
    }
}
