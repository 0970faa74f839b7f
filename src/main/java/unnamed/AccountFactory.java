/*
 * Binds Account into a component as a BindingProvider; nothing is cached, so two callers never
 * share an instance.
 */
package unnamed;

/** Builds a new Account on every call; get() does the same. */
public final class AccountFactory implements BindingProvider {
    public Account buildAccount() {
        return new Account();
    }

    @Override
    public Object get() {
        return buildAccount();
    }
}
