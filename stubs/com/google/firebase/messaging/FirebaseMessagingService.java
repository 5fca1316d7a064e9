package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.PushMessage;

/**
 * Stand-in for Firebase's messaging service, which no registry here serves: it plays the host's
 * delivery. An Intent started at the service with extra "token" is handed to e(); one with extras
 * "title" and "body" becomes a PushMessage handed to d(); one with neither is a data-only message,
 * with no notification part.
 */
public abstract class FirebaseMessagingService extends Service {

    /** A new registration token. */
    public void e(String token) {
    }

    /** A message arrived. */
    public void d(PushMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) {
            e(intent.getStringExtra("token"));
        } else if (intent != null) {
            d(new PushMessage(intent.getStringExtra("title"), intent.getStringExtra("body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
