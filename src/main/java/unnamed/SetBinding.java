/*
 * A provider whose get() asks the SetHolder again on each call, so it returns whatever set that
 * holder currently gives.
 */
package unnamed;

import java.util.Set;

/** A set binding: get() gives its elements' current set. */
public final class SetBinding implements BindingProvider {
    public final SetHolder elements;

    public SetBinding(SetHolder elements) {
        this.elements = elements;
    }

    @Override
    public Set get() {
        return elements.get();
    }
}
