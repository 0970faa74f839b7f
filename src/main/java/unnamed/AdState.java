/*
 * One object per activity, shared by the start-session steps; busy starts false.
 */
package unnamed;

import network.interai.app.MainActivity;

/** The start-session flow's state: busy from MultiTask 9 until its default branch clears it. */
public final class AdState {
    public final MainActivity activity;
    public boolean busy;

    public AdState(MainActivity activity) {
        this.activity = activity;
    }
}
