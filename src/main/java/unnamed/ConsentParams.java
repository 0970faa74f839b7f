/*
 * Takes a flags int and keeps nothing from it.
 */
package unnamed;

/** Consent stand-in: an update request's parameters, which the stand-in does not read. */
public final class ConsentParams {
    public ConsentParams(int flags) {}
}
