/*
 * Tests how MyFirebaseMessagingService turns a delivered message into a notification. The deliver
 * helper puts the title and body in intent extras and runs the service's create and startCommand
 * under Robolectric. The tests then inspect the shadow notification manager for the channel,
 * texts, icons, auto-cancel flag and the immutable intent that opens MainActivity.
 */
package com.example.asika.percentagecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.percent.calculator.percentage.increase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    private static void deliver(String title, String body) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra("title", title).putExtra("body", body);
        // startCommand(0, 1) passes no flags and start id 1; the message reaches the service only
        // through this intent's extras.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void eachMessageReplacesTheNotificationThatOpensTheApp() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        deliver("Sale", "Half price today");

        // The lookup uses id 0, so the service posts under that id with no tag.
        Notification shown = shadow.getNotification(0);
        assertEquals("default_channel_of_Percentage_Calculator", shown.getChannelId());
        assertEquals("Percentage_Calculator_CHANNEL", manager.getNotificationChannel(shown.getChannelId()).getName().toString());
        assertEquals("Sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.percentagenotificationicon, shown.getSmallIcon().getResId());
        assertNotNull(shown.getLargeIcon());
        // Masking with FLAG_AUTO_CANCEL tests that bit alone, whatever other flags are set;
        // auto-cancel dismisses the notification when it is tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Apps targeting Android 12 or later must declare each PendingIntent's mutability, and
        // this one is expected to be immutable.
        assertTrue(shown.contentIntent.isImmutable());

        deliver("Last day", "Ends tonight");
        // There is one notification, not two: the second message reuses the same id, so it
        // replaces the first instead of stacking.
        assertEquals(1, shadow.size());
        assertEquals("Ends tonight", shadow.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aDataOnlyMessageShowsNoNotification() {
        // With a null title and body the service posts nothing at all.
        deliver(null, null);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
