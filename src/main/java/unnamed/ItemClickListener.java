/*
 * The constructor used decides the path. With a mode switch, the index goes to switchTo. Without
 * one, index 0 sets tab 1 and redraws, and any other index shows an alert.
 */
package unnamed;

import android.view.View;

import network.interai.app.MainActivity;

/** A sign-in / sign-up switch option, or a home quick action (0 opens the wallet tab). */
public final class ItemClickListener implements View.OnClickListener {
    final MainActivity activity;
    final AuthActionListener modeSwitch;
    final int index;
    final String[] labels;

    public ItemClickListener(MainActivity activity, AuthActionListener modeSwitch, int index) {
        this.activity = activity;
        this.modeSwitch = modeSwitch;
        this.index = index;
        this.labels = null;
    }

    public ItemClickListener(MainActivity activity, int index, String[] labels) {
        this.activity = activity;
        this.modeSwitch = null;
        this.index = index;
        this.labels = labels;
    }

    @Override public void onClick(View view) {
        if (modeSwitch != null) modeSwitch.switchTo(index);
        else if (index == 0) {
            activity.selectedTab = 1;
            activity.renderRoot();
        } else activity.showAlert(labels[index] + " · " + activity.strings.translate("YAKINDA"));
    }
}
