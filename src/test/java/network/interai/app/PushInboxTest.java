/*
 * Checks what the messaging service does for a signed-in user: it registers new push tokens with
 * the server, turns messages into a capped inbox and notifications, and raises a reminder when a
 * running session ends. Notifications are followed back into the app by delivering their content
 * intent to the activity through the shared controller. The service and the tests read the same
 * LocalStorage keys: push.binding, push.token and push.inbox.
 */
package network.interai.app;

import static network.interai.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class PushInboxTest {
    MainActivity activity;
    InterAIMessagingService service;
    LocalStorage storage;

    @Before public void setUp() throws Exception {
        startServer();
        activity = signedIn("push@example.org", "password1");
        // The notification permission is granted before the service is set up, so notifications
        // can be posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        service = Robolectric.setupService(InterAIMessagingService.class);
        storage = new LocalStorage(6, service);
    }

    @Test public void newTokenIsRegisteredForTheSignedInUser() throws Exception {
        service.onNewToken("token-1");
        // Registration runs in the background, so the test polls up to 200 times 25 ms, or 5 s,
        // for the token to reach the server.
        for (int i = 0; i < 200 && !server.devices("push@example.org").contains("token-1"); i++) Thread.sleep(25);
        // The token is bound to the signed-in user's id.
        assertEquals(activity.api.getId(), storage.get("push.binding"));
        assertEquals("token-1", storage.get("push.token"));
        assertTrue(server.devices("push@example.org").contains("token-1"));
    }

    @Test public void messageBecomesAnInboxEntryAndANotificationThatOpensIt() throws Exception {
        service.onMessageReceived(new RemoteMessage("7", "Hello", "Session news"));
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class))
            .getAllNotifications().get(0);
        // Delivering the notification's saved intent must open the inbox entry showing its title
        // and body.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        settle(activity);
        assertNotNull(find(activity, "Hello"));
        assertNotNull(find(activity, "Session news"));
    }

    @Test public void runningSessionsReminderFiresAtItsEnd() throws Exception {
        // Auto-scheduled alarms fire as soon as the looper's clock passes them.
        ShadowAlarmManager.setAutoSchedule(true);
        click(activity, "Oturumu başlat");
        click(activity, "Oturumu başlat");
        // The app is left in the background.
        controller.pause();
        // Nothing is posted at 14399 s. Two seconds more, past 14400 s, brings the session-ended
        // reminder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14399));
        assertTrue(shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class))
            .getAllNotifications().get(0);
        String notice = activity.strings.translate("Your session has ended. Open InterAI Network to start a new one.");
        assertEquals(notice, shadowOf(notification).getContentText());
        // Opening the reminder shows its text inside the app.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        settle(activity);
        assertNotNull(find(activity, notice));
    }

    @Test public void inboxIgnoresRepeatsStopsAtAnItemWithoutBodyAndKeepsForty() throws Exception {
        // Message 2 has no body, and the second message 3 repeats an id and is ignored. The inbox
        // shows B3 but stops before T1 at the bodiless item and raises the error alert.
        service.onMessageReceived(new RemoteMessage("1", "T1", "B1"));
        service.onMessageReceived(new RemoteMessage("2", "Broken", null));
        service.onMessageReceived(new RemoteMessage("3", "T3", "B3"));
        service.onMessageReceived(new RemoteMessage("3", "Again", "Again"));
        click(activity, "Bildirimler");
        assertNotNull(find(activity, "B3"));
        assertNull(find(activity, "Again"));
        assertNull(find(activity, "T1"));
        assertEquals(activity.strings.translate("İşlem tamamlanamadı. Bağlantını kontrol edip tekrar dene."), alert());
        // Messages 4 through 42 bring the inbox to 42 entries, so the 40 newest are kept. That
        // runs from T42 at index 0 to T3 at index 39, dropping entries 1 and 2.
        for (int i = 4; i <= 42; i++) service.onMessageReceived(new RemoteMessage("" + i, "T" + i, "B" + i));
        JSONArray inbox = new JSONArray(storage.get("push.inbox"));
        assertEquals(40, inbox.length());
        assertEquals("T42", inbox.getJSONObject(0).getString("title"));
        assertEquals("T3", inbox.getJSONObject(39).getString("title"));
    }
}
