/*
 * Returns a new opaque object on every call, whether through buildLocalizer() or get(); no
 * instance is shared.
 */
package unnamed;

/** Builds a new localizer on every call; get() does the same. */
public final class LocalizerFactory implements BindingProvider {
    /** An opaque localizer: callers only pass it on. */
    public Object buildLocalizer() {
        return new Object();
    }

    @Override
    public Object get() {
        return buildLocalizer();
    }
}
