package com.alsavia.pscpegasus.Home.TodayExam;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Counts down an exam's time ("duration" in ms) and broadcasts the time left once a second under
 * "countdown". When the time is up it marks the exam as ended (TodayExamPage.examTimeUp), so a
 * screen that was away ends the exam on return, and sends a last tick of 0.
 */
public class TimerService extends Service {

    public static final String COUNTDOWN_BR = "com.alsavia.myinstituter.countdown_br";

    public CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or missing extra gives 0, a countdown that finishes at once and ends the
        // exam.
        long duration = intent == null ? 0 : intent.getLongExtra("duration", 0);
        // A new start replaces any running countdown, so only one timer ever sends ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Set before the last tick so a screen that is not registered still sees the
                // time-up when it resumes.
                TodayExamPage.examTimeUp = true;
                sendTick(0);
                stopSelf();
            }
        };
        countDownTimer.start();
        // The system will not restart the service on its own after killing it.
        return START_NOT_STICKY;
    }

    public void sendTick(long millisUntilFinished) {
        Intent tick = new Intent(COUNTDOWN_BR);
        // setPackage keeps the broadcast inside this app.
        tick.setPackage(getPackageName());
        tick.putExtra("countdown", millisUntilFinished);
        sendBroadcast(tick);
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
