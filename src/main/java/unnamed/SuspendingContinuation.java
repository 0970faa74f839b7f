/*
 * Resumes SuspendingTask.execute: each resume stores the result, sets the highest bit of
 * stateBits, and calls execute again with this continuation.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation
{
    public final SuspendingTask owner;

    public Object result;
    public SuspendingTask pending;

    public int stateBits;

    @Override public final Object invokeSuspend(Object resumeResult)
    {
        result = resumeResult;
        stateBits |= 0x80000000;

        return SuspendingTask.execute(owner, null, this);
    }

    public SuspendingContinuation(SuspendingTask owner, CompletionTarget actualContinuation)
    {
        super(actualContinuation);
        this.owner = owner;
    }
}
