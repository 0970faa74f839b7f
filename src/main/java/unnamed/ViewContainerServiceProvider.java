/*
 * A Source over a fixed service. The typed provideViewContainerService and the untyped get return
 * the same reference.
 */
package unnamed;

public final class ViewContainerServiceProvider implements Source {
    public final ViewContainerService service;

    public ViewContainerServiceProvider(ViewContainerService service) {
        this.service = service;
    }

    public ViewContainerService provideViewContainerService() {
        return service;
    }

    @Override
    public Object get() {
        return service;
    }
}
