/*
 * Each get() calls first and then second, building a new MapPair from their current values.
 */
package unnamed;

/** A pair of providers; get() builds a pair of their current values. */
public final class PairFactory implements BindingProvider {
    public final BindingProvider first;
    public final BindingProvider second;

    public PairFactory(BindingProvider first, BindingProvider second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return new MapPair(first.get(), second.get());
    }
}
