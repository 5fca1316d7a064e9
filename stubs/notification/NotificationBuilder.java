package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in adapter for the app's notification builder, handing on to androidx.core's
 * NotificationCompat.Builder. What callers set on the public fields reaches the built notification,
 * and so do vibration and lights, which NotificationCompat leaves to the channel when it has one.
 */
public class NotificationBuilder {
    /** The notification being built: its vibrate and icon are set directly by callers, its lights by setLights. */
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setLights(int argb, int onMs, int offMs) {
        notification.ledARGB = argb;
        notification.ledOnMS = onMs;
        notification.ledOffMS = offMs;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public Notification build() {
        Notification built = builder.setSmallIcon(notification.icon).setContentIntent(contentIntent).build();
        built.vibrate = notification.vibrate;
        built.ledARGB = notification.ledARGB;
        built.ledOnMS = notification.ledOnMS;
        built.ledOffMS = notification.ledOffMS;
        built.flags |= notification.flags;
        return built;
    }
}
