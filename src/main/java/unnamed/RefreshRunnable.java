/*
 * Ticks once a second. Each tick updates the balance views and the tick count, and refreshes the
 * session when at least a minute has passed since lastRefreshAt.
 */
package unnamed;

import android.os.SystemClock;

import network.interai.app.MainActivity;

/** The tick while resumed: balance and ring every second, the session state from the server every minute. */
public final class RefreshRunnable implements Runnable {
    private final MainActivity activity;

    public RefreshRunnable(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.updateBalanceViews();
        activity.ticks++;
        // The new-password form shows no session figures, and a refresh would not keep what is typed there.
        if (!activity.passwordReset && SystemClock.elapsedRealtime() - activity.lastRefreshAt >= 60_000L)
            activity.refreshSession(false);
        // Re-posts itself, so the loop continues until the callback is removed from the handler.
        activity.mainHandler.postDelayed(this, 1000);
    }
}
