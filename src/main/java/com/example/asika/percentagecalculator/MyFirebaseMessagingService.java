package com.example.asika.percentagecalculator;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.percent.calculator.percentage.increase.R;

/**
 * Receives push messages and shows each one as a system notification that opens MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {



    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) return;
        // CLEAR_TOP reuses an existing MainActivity on the task instead of stacking a second copy
        // on top of it.
        Intent intent=new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // FLAG_ONE_SHOT lets the pending intent fire only once; request code 0 means every
        // notification shares the same intent slot. Android 12 and later refuse one that is not
        // marked mutable or immutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
         NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"default_channel_of_Percentage_Calculator");
         notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
         // Vibration pattern in milliseconds, alternating wait and vibrate: 1000 off, 1000 on,
         // 1000 off, 1000 on, 1000 off.
         notificationBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
         // Red ARGB light, 3000 ms on then 3000 ms off.
         notificationBuilder.setLights(0xffff0000, 3000, 3000);
         notificationBuilder.setSound(defaultSoundUri);
         notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
         notificationBuilder.setAutoCancel(true);
         notificationBuilder.setSmallIcon(R.drawable.percentagenotificationicon);
         notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.notification_icon));
         notificationBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        //  Android Version Oreo or More Than you need to use with Notification Channel Besides Notification builder

        if(notificationManager!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // This id must match the one given to the builder above, or on Oreo and later the
            // notification goes to a channel that was never created.
            String channelId="default_channel_of_Percentage_Calculator";
            String channelName="Percentage_Calculator_CHANNEL";

            NotificationChannel notificationChannel=new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("PERCENTAGE CALCULATOR NOTIFICATIONS");
            // Creating a channel that already exists is allowed, so running this on every message
            // is harmless.
            notificationManager.createNotificationChannel(notificationChannel);

        }
      // Id 0 is fixed, so each new message replaces the one already showing instead of adding
      // another.
      notificationManager.notify(0,notificationBuilder.build());
    }
}
