/*
 * get() reads delegate each time, so it throws NullPointerException until delegate is assigned.
 */
package unnamed;

/** Forwards get() to a delegate set after construction (so sources can depend on each other). */
public final class DelegateSource implements Source {
    public Source delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}
