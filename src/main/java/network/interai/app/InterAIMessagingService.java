/*
 * Connects push delivery to the signed-in account. A new device token is stored, and if a saved
 * session exists, it is registered with the server on a background thread. Each incoming message
 * is shown as an inbox notification. Both callbacks catch every exception and only log it.
 */
package network.interai.app;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.LocalStorage;

// Push: registers new tokens for the signed-in user; a message becomes an inbox entry.
public final class InterAIMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // The registration does network work, so it runs off the thread that delivers the
        // callback.
        new Thread(() -> {
            LocalStorage storage = new LocalStorage(6, this);
            // The token is stored before the session check, so it is kept even when no user is
            // signed in.
            storage.put("push.token", token);
            String saved = storage.get("session");
            if (saved == null) return;
            try {
                ApiClient client = new ApiClient(0);
                // With storage set, a session renewed inside the registration call is saved back
                // under the same key it was read from.
                client.storage = storage;
                client.session = new JSONObject(saved);
                AppUtils.registerDevice(client, token);
            } catch (Exception error) {
                Log.w("ExampleApp", "Push registration failed", error);
            }
        }).start();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        try {
            // A message with no notification part gives a null here; that failure and any other
            // land in the catch, and the message is only logged.
            AppUtils.showInboxNotification(this, message.getMessageId(), notification.getTitle(),
                notification.getBody());
        } catch (Exception error) {
            Log.w("ExampleApp", "Push message dropped", error);
        }
    }
}
