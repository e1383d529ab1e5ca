package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class (a Google service, not on Maven
 * Central). A started service: each start intent that carries extras is one received message,
 * handed to onMessageReceived; subclasses also get new push tokens through onNewToken.
 */
public abstract class FirebaseMessagingService extends Service {

    public abstract void onMessageReceived(RemoteMessage remoteMessage);

    public abstract void onNewToken(String token);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Messages come in as start intents; the service offers no binding. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
