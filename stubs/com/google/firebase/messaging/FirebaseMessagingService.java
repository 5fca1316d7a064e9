package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service, which no registry here serves: it plays the host's
 * delivery. An Intent started at the service with extra "token" is handed to onNewToken(); one with
 * extras "title" and "body" becomes a RemoteMessage handed to onMessageReceived(); one with neither
 * is a data-only message, with no notification part.
 */
public abstract class FirebaseMessagingService extends Service {

    /** A new registration token. */
    public void onNewToken(String token) {
    }

    /** A message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dispatches on extras; Firebase's own service dispatches on the intent's action.
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("title"), intent.getStringExtra("body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
