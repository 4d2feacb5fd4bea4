/*
 * Keeps an ongoing notification up while the audio screen is in the background.
 * AudioPlayer.onPause starts this service with START_FOREGROUND_ACTION and an "audioName" extra,
 * but only while playing. onStartCommand then registers a channel on API 26 and above, builds the
 * notification and calls startForeground. Tapping the notification and its two buttons all open
 * AudioPlayer, with the actions MAIN_ACTION, PAUSE_ACTION and CLOSE_ACTION.
 * AudioPlayer.onNewIntent acts on PAUSE and CLOSE. The player stops this service again in onResume
 * and onDestroy.
 */
package com.alsavia.pscpegasus.Home.Audio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.alsavia.pscpegasus.R;

public class AudioService extends Service {

    public AudioService(){

    }
    // Action constants
    public static final String START_FOREGROUND_ACTION = "action.startforeground";
    public static final String PAUSE_ACTION = "action.pause";
    public static final String MAIN_ACTION = "action.main";
    public static final String CLOSE_ACTION = "action.close";
    private final Intent broadcastIntent = new Intent("com.alsavia.myinstituter.audio");

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which START_STICKY gives on a restart by the system, or an intent without
        // "audioName" skips the notification. No foreground start happens for it.
        if (intent != null && intent.hasExtra("audioName")) {
            if (intent.getAction().equals(START_FOREGROUND_ACTION)) {
                // Create notification channel for Android Oreo (API level 26) and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This ID has to equal the channel ID passed to the NotificationCompat.Builder
                    // below. On API 26 and above a notification posted to an unregistered channel
                    // is not shown.
                    String CHANNEL_ID = "Audio Class";
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                            "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);

                    // Register the notification channel
                    NotificationManager notificationManager = getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(channel);
                    }
                }

                // Intent to bring the AudioPlayer to the front of the stack
                Intent iBringToFront = getBringAppToFrontIntent();
                // All three PendingIntents use request code 0. They still stay separate because
                // their Intents have different actions, so Intent.filterEquals tells them apart.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                        iBringToFront, PendingIntent.FLAG_UPDATE_CURRENT);

                // Intents for notification actions
                PendingIntent ppauseIntent = getPauseIntent();
                PendingIntent pcloseIntent = getCloseIntent();

                // The launcher icon is decoded and then scaled to 128x128 px for the large icon.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_launcher);

                // Build the notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"Audio Class")
                        .setContentTitle("Audio Class")
                        .setContentText(intent.getStringExtra("audioName"))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .addAction(R.drawable.ic_pause_white_24dp, "PAUSE",
                                ppauseIntent)
                        .addAction(R.drawable.ic_action_navigation_close,
                                "CLOSE", pcloseIntent);

                // Start the service in the foreground
                startForeground(101, builder.build());
            }
        }
        // Asks the system to recreate the service if it is killed. The recreated service gets a
        // null intent, which the check above ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Intent to bring the AudioPlayer to the front of the stack
    private Intent getBringAppToFrontIntent() {
        Intent iBringToFront = new Intent(this, AudioPlayer.class);
        iBringToFront.setAction(MAIN_ACTION);
        // NEW_TASK is required to start an activity from a Service context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing AudioPlayer at the top of the task and sends this intent
        // to its onNewIntent instead of making a new player.
        iBringToFront.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        return iBringToFront;
    }

    // Intent to handle pause action
    private PendingIntent getPauseIntent() {
        Intent pauseIntent = new Intent(this, AudioPlayer.class);
        pauseIntent.setAction(PAUSE_ACTION);
        return PendingIntent.getActivity(this, 0,
                pauseIntent, 0);
    }

    // Intent to handle close action
    private PendingIntent getCloseIntent() {
        Intent closeIntent = new Intent(this, AudioPlayer.class);
        closeIntent.setAction(CLOSE_ACTION);
        return PendingIntent.getActivity(this, 0,
                closeIntent, 0);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started with startService.
        return null;
    }
}
