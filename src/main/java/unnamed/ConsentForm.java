/*
 * Takes the activity to show the form on and the listener for its result.
 */
package unnamed;

import android.app.Activity;

/** Consent stand-in: a loaded consent form (the stand-in never loads one). */
public interface ConsentForm {
    void show(Activity activity, FormResultListener listener);
}
