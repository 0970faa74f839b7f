/*
 * Exceptions from the wrapped call pass through unchanged. The class is not final, so subclasses
 * may override call() to add work around it.
 */
package unnamed;

/** Forwards call() to the wrapped target. */
public class ForwardingBase implements ForwardingTarget {
    public final ForwardingTarget wrapped;

    public ForwardingBase(ForwardingTarget wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Object call() throws Exception {
        return wrapped.call();
    }
}
