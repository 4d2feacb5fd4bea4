package app.service;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the push service's calls: a new token goes to the server for the signed-in user, and a
 * message updates the stored unread count (type 4) or session token (type 9) before the screens
 * hear of it through the "task" local broadcast.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // A user id of 0 is the default when none is stored, and then no token is sent.
        int userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);
        if (userId != 0) {
            new FcmTokenSender().sendToken(userId, token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String type = data.get("type");
        if (type == null) {
            return;
        }
        // A non-numeric type makes parseInt throw NumberFormatException, so nothing is stored or
        // broadcast.
        int typ = Integer.parseInt(type);
        if (typ == 4) {
            SharedPreferences sp = getSharedPreferences("notif", MODE_PRIVATE);
            // Each type 4 message adds one to the stored count, starting from 0.
            sp.edit().putInt("count", sp.getInt("count", 0) + 1).apply();
        } else if (typ == 9) {
            getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit()
                    .putString("token", data.get("token")).apply();
        }
        // Sent for every numeric type, not only 4 and 9, and after the stored value is updated, so
        // receivers read the new value.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("task").putExtra("type", typ));
    }
}
