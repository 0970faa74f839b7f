// Stand-in for the Firebase Cloud Messaging client's service: no Google service is reached;
// whoever delivers a token or a message calls these methods directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null; the library's service returns a binder.
        return null;
    }
}
