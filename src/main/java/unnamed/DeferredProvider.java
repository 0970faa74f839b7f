/*
 * delegate starts as the shared EMPTY marker, so a stored null can be told apart from having no
 * delegate yet.
 */
package unnamed;

// A provider whose delegate is handed in later, once (MultiTask 1); until then it holds EMPTY and
// the handler waiting for it.
public final class DeferredProvider {
    public static final Object EMPTY = new Object();
    public Object delegate = EMPTY;
    public DeferredHandler handler;
}
