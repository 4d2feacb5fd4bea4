// Stand-in for firebase-messaging com.google.firebase.messaging.FirebaseMessagingService: the
// service that the push service calls with a new token or a message. No push service runs here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
