/*
 * A click handler for one bottom navigation item, with its index fixed at construction. It either
 * opens the start-session dialog or switches the tab and redraws.
 */
package unnamed;

import android.view.View;

import network.interai.app.MainActivity;

/** Bottom navigation: item 2 starts a session, items 0, 1, 3 and 4 open tabs 0, 1, 2 and 3. */
public final class TabClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int index;

    public TabClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override public void onClick(View view) {
        if (index == 2) {
            activity.showStartSessionDialog();
            return;
        }
        // The session slot is skipped: index 3 becomes tab 2 and index 4 becomes tab 3, while 0
        // and 1 stay as they are.
        activity.selectedTab = index < 2 ? index : index - 1;
        activity.renderRoot();
        // The team tab loads its data after it is drawn, as MainMenuClickListener 2 does.
        if (activity.selectedTab == 2) activity.loadReferrals(0);
    }
}
