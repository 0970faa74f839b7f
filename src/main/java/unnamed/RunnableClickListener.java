/*
 * Adapts a Runnable to a view click listener.
 */
package unnamed;

import android.view.View;

import network.interai.app.MainActivity;

/** Runs an action on click; kind 0 is a button, 1 an icon button, 2 a link. */
public final class RunnableClickListener implements View.OnClickListener {
    private final Runnable action;

    public RunnableClickListener(MainActivity activity, Runnable action, int kind) {
        this.action = action;
    }

    @Override public void onClick(View view) {
        // Runs the action directly on the thread that delivers the click, normally the main
        // thread, so long work there blocks the UI.
        action.run();
    }
}
