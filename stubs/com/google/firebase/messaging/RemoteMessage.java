// Stand-in for the Firebase Cloud Messaging client's message: no Google service is reached;
// a message is built locally from its id, title and body.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final String messageId;
    private final Notification notification;

    public RemoteMessage(String messageId, String title, String body) {
        this.messageId = messageId;
        // Always non-null here; the library gives null for data-only messages.
        this.notification = new Notification(title, body);
    }

    public String getMessageId() {
        return messageId;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
