package app.liveclass;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

/**
 * Counts down to a class's start. The timer is created with the absolute start time in epoch
 * millis, not a duration, so every tick must subtract the shared "now" to get the real time left.
 */
public class StartCountdownTimer extends CountDownTimer {
    public final LiveClassAdapter adapter;
    public final long[] nowMillis;
    public final LiveClassAdapter.LiveClassViewHolder holder;

    public StartCountdownTimer(LiveClassAdapter adapter, long startMillis, long intervalMillis, long[] nowMillis, LiveClassAdapter.LiveClassViewHolder liveClassViewHolder) {
        super(startMillis, intervalMillis);
        this.adapter = adapter;
        this.nowMillis = nowMillis;
        this.holder = liveClassViewHolder;
    }

    @Override
    public void onFinish() {
        cancel();
        adapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The same one-element array is handed to this timer by the adapter, and each tick lowers
        // it by 1 ms.
        nowMillis[0] = nowMillis[0] - 1;
        // The timer runs on the absolute start time, so subtracting "now" gives the time left
        long secondsUntilFinished = ((millisUntilFinished - nowMillis[0])) / 1000;
        // Hours are not wrapped at a day, so a start more than 24 h away shows them all. For
        // example, 90061 s shows as "25h 01m 01s".
        String hours = String.format("%02d", secondsUntilFinished / 3600);
        String minutes = String.format("%02d", (secondsUntilFinished % 3600) / 60);
        String seconds = String.format("%02d", secondsUntilFinished % 60);
        // The timer stops itself once the time left reaches zero, without waiting for onFinish.
        if (secondsUntilFinished <= 0) {
            this.cancel();
            adapter.notifyDataSetChanged();
        } else {
            holder.timeLeft.setText(hours + "h " + minutes + "m " + seconds + "s");
        }
    }
}
