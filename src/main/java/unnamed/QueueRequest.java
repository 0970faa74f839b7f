/*
 * Wraps a ForwardingTarget through ForwardingBase and adds no behaviour of its own.
 */
package unnamed;

public final class QueueRequest extends ForwardingBase
{
    public QueueRequest(ForwardingTarget wrapped)
    {
        super(wrapped);
    }
}
