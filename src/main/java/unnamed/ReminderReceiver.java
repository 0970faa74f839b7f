/*
 * Schedules and delivers a single session-end alarm. schedule() arms it for the remaining session
 * time; onReceive posts a translated notice and records when it was delivered.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import network.interai.app.MainActivity;

/** The session-end reminder: due at the running session's end, it posts the notice that the inbox reads. */
public final class ReminderReceiver extends BroadcastReceiver {
    /** One reminder, replaced by each call, at the end of the running session on the session clock. */
    static void schedule(MainActivity activity) {
        // The fixed request code 0 and identical intent, with FLAG_UPDATE_CURRENT, make each call
        // replace the previous reminder rather than add one.
        PendingIntent reminder = PendingIntent.getBroadcast(activity, 0, new Intent(activity, ReminderReceiver.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The elapsed-realtime clock ignores wall-clock changes, and the WAKEUP variant fires even
        // while the device sleeps. For example, 90 s remaining is set to fire 90000 ms from now.
        activity.getSystemService(AlarmManager.class).set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + (long) (activity.remainingSessionSeconds() * 1000), reminder);
    }

    @Override public void onReceive(Context context, Intent intent) {
        String text;
        try {
            text = new Localizer(context).translate("Your session has ended. Open InterAI Network to start a new one.");
        } catch (Exception error) {
            // A failure to load translations is rethrown unchecked, so no notification is posted.
            throw new IllegalStateException("Missing shared assets", error);
        }
        AppUtils.postNotification(context, "reminder", "Example App", text);
        // This stores wall-clock milliseconds; apply() writes asynchronously.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
            .putLong("reminder.delivered", System.currentTimeMillis()).apply();
    }
}
