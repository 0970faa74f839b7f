/*
 * Has only a constructor that takes a ConsentInfo, and declares no methods.
 */
package unnamed;

/** Consent stand-in: a retried update's failure handler, never called since updates never fail. */
public final class UpdateFailureListener {
    public UpdateFailureListener(ConsentInfo info) {}
}
