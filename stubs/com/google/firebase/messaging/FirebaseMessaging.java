// Stand-in for the Firebase Cloud Messaging client: no Google service is reached; the token is
// generated locally, once per process.
package com.google.firebase.messaging;

import java.util.UUID;

import unnamed.MultiTask;
import unnamed.TaskSource;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    // The device token (what the getToken() task completes with).
    public String blockingGetToken() {
        return token;
    }

    // The token request: a task that the client's token completes.
    public TaskSource getToken() {
        TaskSource source = new TaskSource();
        new MultiTask(5, this, source).run();
        return source;
    }
}
