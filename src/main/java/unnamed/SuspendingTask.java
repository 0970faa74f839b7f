/*
 * execute serves two entries per call. The first starts work and returns SUSPENDED. A later entry,
 * with the continuation flagged in its top bit, hands back the result the continuation holds.
 */
package unnamed;

import java.util.function.BiConsumer;

/**
 * A suspending call in state-machine form: execute starts work with its input and suspends; the
 * work resumes the continuation with its result, which execute then returns to the caller's
 * completion.
 */
public final class SuspendingTask {
    public final BiConsumer<Object, CompletionTarget> work;

    public SuspendingTask(BiConsumer<Object, CompletionTarget> work) {
        this.work = work;
    }

    public static Object execute(SuspendingTask owner, Object input, CompletionTarget completion) {
        SuspendingContinuation continuation;
        // With the top bit set, stateBits 0x80000001 becomes 1 and this continuation is reused
        // rather than wrapped again.
        if (completion instanceof SuspendingContinuation
                && (((SuspendingContinuation) completion).stateBits & 0x80000000) != 0) {
            continuation = (SuspendingContinuation) completion;
            continuation.stateBits &= 0x7FFFFFFF;
        } else {
            continuation = new SuspendingContinuation(owner, completion);
        }
        if (continuation.stateBits == 0) {
            continuation.pending = owner;
            continuation.stateBits = 1;
            owner.work.accept(input, continuation);
            return BaseContinuation.SUSPENDED;
        }
        // Any nonzero state marks a resumed call: pending is dropped and the stored result is
        // returned.
        continuation.pending = null;
        return continuation.result;
    }
}
