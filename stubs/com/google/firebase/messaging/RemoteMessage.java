package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's remote message, with only what the app's service reads.
 */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    /** The notification part, or null for a message that carries data only. */
    public Notification getNotification() {
        return notification;
    }

    /** The message's notification part. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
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
