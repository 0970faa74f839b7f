package unnamed;

import android.os.IInterface;

/** The app's callback binder handed to the session service. */
public interface SessionCallback extends IInterface {
}
