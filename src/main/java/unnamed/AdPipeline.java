/*
 * Bundles an ad pipeline's parts in final fields set once. The loader is held as a LazyValue, so
 * it is obtained only when needed, and capacity is stored without checks.
 */
package unnamed;

/** The ad pipeline of a MainService: scheduler, ad config and the loader, deferred. */
public final class AdPipeline {
    public final int capacity;
    public final SharedScheduler scheduler;
    public final Object adConfig;
    public final LazyValue loader;

    public AdPipeline(int capacity, SharedScheduler scheduler, Object adConfig, LazyValue loader) {
        this.capacity = capacity;
        this.scheduler = scheduler;
        this.adConfig = adConfig;
        this.loader = loader;
    }
}
