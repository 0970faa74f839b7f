/*
 * Tracks the activity showing an interstitial and a mutable close state.
 */
package unnamed;

import android.app.Activity;

/** The activity showing an interstitial; closeState 2 means closed by the user. */
public final class OverlayController {
    public final Activity activity;
    public int closeState;

    public OverlayController(Activity activity) {
        this.activity = activity;
    }
}
