/*
 * Lets a suspendable step be resumed with a result and forwards the step's outcome up a chain of
 * completion targets. SUSPENDED is compared by identity, so only this exact object means the step
 * is still waiting; any other value, null included, is passed on.
 */
package unnamed;

/** A continuation whose step is invokeSuspend; a finished step's result goes to completion. */
public abstract class BaseContinuation implements CompletionTarget {
    public static final Object SUSPENDED = new Object();
    public final CompletionTarget completion;

    protected BaseContinuation(CompletionTarget completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object resumeResult);

    @Override
    public void resumeWith(Object result) {
        Object outcome = invokeSuspend(result);
        if (outcome != SUSPENDED) {
            completion.resumeWith(outcome);
        }
    }
}
