/*
 * A binder interface that exposes only the DESCRIPTOR constant naming it.
 */
package unnamed;

import android.os.IInterface;

/** The browser's session service, as RemoteProxy calls it over a binder. */
public interface SessionService extends IInterface {
    String DESCRIPTOR = "unnamed.SessionService";
}
