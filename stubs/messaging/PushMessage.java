package messaging;

/**
 * Stand-in for Firebase's remote message, with only what the app's service reads.
 */
public class PushMessage {
    private final Notification notification;

    public PushMessage(String title, String body) {
        notification = title == null && body == null ? null : new Notification(title, body);
    }

    /** The notification part, or null for a message that carries data only. */
    public Notification getNotification() {
        return notification;
    }

    /** The message's notification part. */
    public static class Notification {
        public final String title;
        public final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
