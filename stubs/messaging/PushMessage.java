package messaging;

/**
 * Stand-in for Firebase's remote message, with only what the app's service reads.
 */
public class PushMessage {
    private final Notification notification;

    public PushMessage(String title, String body) {
        notification = new Notification(title, body);
    }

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
